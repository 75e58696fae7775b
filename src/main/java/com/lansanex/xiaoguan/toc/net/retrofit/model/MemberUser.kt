/*
 * Member record whose ids and pid are fixed, while is_edit, nickname and phone can change.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model

data class MemberUser(val id: Long = 0L,
                      val customer_id: Long = 0,
                      val pid: Long = 0,
                      var is_edit: Int = 0,
                      var nickname: String = "",
                      var phone: String = "")

/*
 * Immutable user record carrying own and parent nicknames, pid, customer_id and an is_edit flag.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model

data class LeaderUser(val parent_nickname: String,
                      val pid: Long,
                      val is_edit: Int,
                      val customer_id: Long,
                      val nickname: String)

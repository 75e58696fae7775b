/*
 * Pairs a count with a MemberUser array; the generated equals compares that array by reference.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model

data class MemberUsersResult(val count: Int,
                             val list: Array<MemberUser>)

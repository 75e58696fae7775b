/*
 * Works like leader deletion, but for a member: it fills the shared deleteCustomId and deletePid
 * fields, then raises the delete-member confirmation flag.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser

// 删除成员操作
internal class DeleteMemberAction(
    private val vm: ReplyShareActViewModel,
    private val item: MemberUser
) : () -> Unit {
    override fun invoke() {
        vm.deleteCustomId = item.customer_id
        vm.deletePid = item.pid
        vm.isShowDeleteMemberAlert = true
    }
}

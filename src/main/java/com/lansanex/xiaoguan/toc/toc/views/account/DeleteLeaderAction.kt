/*
 * Copies the leader's customer_id and pid into the view model, then raises the delete-leader
 * confirmation flag, so both ids are set before the flag.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser

// 删除领导操作
internal class DeleteLeaderAction(
    private val vm: ReplyShareActViewModel,
    private val item: LeaderUser
) : () -> Unit {
    override fun invoke() {
        vm.deleteCustomId = item.customer_id
        vm.deletePid = item.pid
        vm.isShowDeleteLeaderAlert = true
    }
}

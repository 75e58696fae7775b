/*
 * Opens the member dialog in EDIT mode, filled with the member's phone. alertIsEdit is true only
 * when is_edit equals 1.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser

// 编辑成员操作
internal class EditMemberAction(
    private val vm: ReplyShareActViewModel,
    private val item: MemberUser
) : () -> Unit {
    override fun invoke() {
        vm.alertIsEdit = item.is_edit == 1
        vm.alertPhone = item.phone
        vm.alertMode = ReplyShareActViewModel.AlertMode.EDIT
        vm.showAddMemberAlert = true
    }
}

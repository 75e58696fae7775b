/*
 * Draws the member row at a lazy-list index; its first action opens the add-member alert in edit
 * mode with this member's phone, its second stores the ids for deletion.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser

private class MemberItemContent(
    private val items: List<MemberUser>,
    private val vm: ReplyShareActViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val user = items[i]

        MemberUserRow(
            user,
            {
                // Edit is allowed only when is_edit equals exactly 1; any other value gives false.
                vm.alertIsEdit = user.is_edit == 1
                vm.alertPhone = user.phone
                vm.alertMode = ReplyShareActViewModel.AlertMode.EDIT
                vm.showAddMemberAlert = true
            },
            {
                vm.deleteCustomId = user.customer_id
                vm.deletePid = user.pid
                vm.showDeleteMemberAlert = true
            },
        )
    }
}

/*
 * Opens the add-member dialog in ADD mode for VIP users, and shows a toast to everyone else.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast

/** 添加成员操作，仅 VIP 可用 */
internal class AddMemberAction(private val context: Context, private val vm: ReplyShareActViewModel) : () -> Unit {
    override fun invoke() {
        if (!getIsVIP(getSharedPrefs(context))) {
            showToast(context, "VIP会员权限可用")
        } else {
            // 添加成员
            vm.alertIsEdit = false
            // Clearing the phone and edit flag first keeps values left by an earlier
            // EditMemberAction out of the new dialog.
            vm.alertPhone = ""
            vm.alertMode = ReplyShareActViewModel.AlertMode.ADD
            vm.showAddMemberAlert = true
        }
    }
}

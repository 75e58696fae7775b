/*
 * Decides from the temporary user info whether to raise the add-phone alert, and only ever sets
 * that flag to true.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.MutableState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

private class PhoneAlertCheck(
    private val vm: AppStateViewModel,
    private val isShowAddPhoneAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Nothing happens until a nickname is entered.
        if (vm.userInfoTemp.nickname.isNullOrBlank()) {
            return
        }
        // A phone of exactly 11 characters passes, while a null, blank or 10-character entry
        // raises the alert.
        if (vm.userInfoTemp.phone.isNullOrBlank() || vm.userInfoTemp.phone!!.length != 11) {
            isShowAddPhoneAlert.value = true
        }
    }
}

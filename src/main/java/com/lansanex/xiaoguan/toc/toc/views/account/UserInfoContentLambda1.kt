/*
 * Draws the contact-info top bar and routes its trailing action to onSkipClick, which checks the
 * view model's temporary user info and may raise the caller-owned add-phone alert flag.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lansanex.xiaoguan.toc.toc.MyTopAppBar
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

internal class UserInfoContentLambda1(
    private val isShowBackBtn: Boolean,
    private val onBackClick: () -> Unit,
    private val vm: AppStateViewModel,
    private val isShowAddPhoneAlert: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The fourth argument is the negation of isShowBackBtn, so the two flags are never both
        // true.
        MyTopAppBar("人脉信息", isShowBackBtn, onBackClick, !isShowBackBtn, "跳过") {
            onSkipClick(
                vm,
                isShowAddPhoneAlert
            )
        }
    }

    companion object {
        // Asks for a phone number once a nickname is set but the phone is missing or not 11 digits long.
        fun onSkipClick(vm: AppStateViewModel, isShowAddPhoneAlert: MutableState<Boolean>) {
            val nickname = vm.userInfoTemp.nickname
            if (nickname.isNullOrBlank()) return
            val phone = vm.userInfoTemp.phone
            // Only length is checked: "1380000" (7 characters) falls through to raise the alert,
            // and nothing here resets it to false.
            if (!phone.isNullOrBlank() && phone.length == 11) return
            isShowAddPhoneAlert.value = true
        }
    }
}

/*
 * Stores each nickname edit in the view model's temporary user info, passing a copy with the new
 * nickname through copyWith.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

private class NicknameChangeHandler(
    private val vm: AppStateViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        vm.userInfoTemp = vm.userInfoTemp.copyWith {
            vm.userInfoTemp.copy(nickname = it)
        }
    }
}

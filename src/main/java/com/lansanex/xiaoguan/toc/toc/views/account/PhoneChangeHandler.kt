/*
 * Stores each phone edit in the view model's temporary user info, passing a copy with the new
 * phone through copyWith.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

private class PhoneChangeHandler(
    private val vm: AppStateViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        vm.userInfoTemp = vm.userInfoTemp.copyWith {
            vm.userInfoTemp.copy(phone = it)
        }
    }
}

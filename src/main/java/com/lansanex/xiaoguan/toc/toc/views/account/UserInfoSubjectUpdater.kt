/*
 * Function object that, given a new subject name, replaces the view model's temporary user info
 * with an updated copy built through copyWith.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

private class UserInfoSubjectUpdater(private val vm: AppStateViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        vm.userInfoTemp = vm.userInfoTemp.copyWith(
            UserInfoSubjectCopy(
                vm,
                it
            )
        )
    }
}

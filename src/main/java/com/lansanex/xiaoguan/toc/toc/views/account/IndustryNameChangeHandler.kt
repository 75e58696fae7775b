/*
 * Returns a change callback that writes each new text into the temporary user info's industry
 * name.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

fun industryNameChangeHandler(vm: AppStateViewModel): (String) -> Unit = {
    vm.userInfoTemp = vm.userInfoTemp.copyWith {
        vm.userInfoTemp.copy(industry_name = it)
    }
}

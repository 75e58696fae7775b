/*
 * Click handler that only hides the upgrade-grade alert on the view model.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

class DismissUpdateGradeAlertClick(
    private val vm: VIPActVM
) : () -> Unit{

    override fun invoke() {
        vm.isShowUpdateGradeAlert.value = false
    }

}

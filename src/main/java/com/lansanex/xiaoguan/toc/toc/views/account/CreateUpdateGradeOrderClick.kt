/*
 * Click handler that hides the upgrade-grade alert, then asks the view model to create an upgrade
 * order for the current grade.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateGrade

class CreateUpdateGradeOrderClick(
    private val vm: VIPActVM,
    private val context: Context
) : () -> Unit{

    override fun invoke() {
        vm.isShowUpdateGradeAlert.value = false
        // The cast throws if updateGrade holds null.
        vm.createUpdateGradeOrder(context, (vm.updateGrade.value as UpdateGrade).id)
    }

}

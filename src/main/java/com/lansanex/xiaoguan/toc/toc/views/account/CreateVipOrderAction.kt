/*
 * Creates a VIP order for the selected grade, but only when a grade and a category are chosen.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

internal class CreateVipOrderAction(
    private val vm: ChatVIPActVM,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        val gradeId = vm.selectedGradeId
        if (gradeId > 0 && vm.selectedVIPCategory != null) {
            vm.createVIP(context, gradeId)
        }
    }
}

/*
 * Click handler that creates a VIP only when a positive grade id and a category are both selected.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

class CreateVipClick(
    private val vm: VIPActVM,
    private val context: Context
) : () -> Unit{

    override fun invoke() {
        // Read once, so the checked id is the one passed.
        val selectedGradeId = vm.selectedGradeId
        if (selectedGradeId > 0 && vm.selectedVIPCategory != null) {
            vm.createVIP(context, selectedGradeId)
        }
    }

}

/*
 * No-argument callback that passes the captured Context to vm.getUpdateGrade each time it runs.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

private class VipUpdateGradeAction(
    private val vm: VIPActVM,
    private val context: Context
): Function0<kotlin.Unit> {

    override fun invoke() {
        vm.getUpdateGrade(context)
    }
}

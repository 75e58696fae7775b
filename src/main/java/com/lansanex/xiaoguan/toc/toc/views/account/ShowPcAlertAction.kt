/*
 * Callback that sets the isShowPCDialogAlert flag on AppState.vm to true when invoked.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.toc.state.AppState

internal object ShowPcAlertAction : () -> Unit {
    override fun invoke() {
        AppState.vm.isShowPCDialogAlert = true
    }
}

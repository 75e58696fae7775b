/*
 * Function object that forwards each invocation to the supplied alert-dismiss callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

internal class DismissAlertAction(private val onAlertDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAlertDismiss()
    }
}

/*
 * Wraps a callback as a function object that runs it on each invocation.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

internal class ConfirmDeleteAction(private val onOK: () -> Unit) : () -> Unit {
    override fun invoke() {
        onOK()
    }
}

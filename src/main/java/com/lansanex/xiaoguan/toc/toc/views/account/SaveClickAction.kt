/*
 * Click handler that only forwards to the given save callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

private class SaveClickAction(
    private val onSaveClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSaveClick.invoke()
    }
}

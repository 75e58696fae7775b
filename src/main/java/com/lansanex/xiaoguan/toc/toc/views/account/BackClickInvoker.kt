/*
 * Function object that calls the optional callback, doing nothing when null.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

class BackClickInvoker(private val onBackClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onBackClick?.invoke()
    }
}

/*
 * A no-op action for places that need a callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

internal object EmptyVipAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}

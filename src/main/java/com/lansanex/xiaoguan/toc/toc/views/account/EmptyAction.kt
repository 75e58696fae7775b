/*
 * Stateless singleton callback whose invocation does nothing, for places needing a function.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // Empty implementation
    }
}

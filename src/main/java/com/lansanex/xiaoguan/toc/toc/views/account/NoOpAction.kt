/*
 * Stateless singleton callback that ignores every invocation and simply returns Unit.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}

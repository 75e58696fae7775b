/*
 * A string callback that ignores its argument.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

private object NoOpStringCallback : (String) -> Unit {
    override fun invoke(it: String) {
        // no-op
    }
}

/*
 * Accepts any string and ignores it, an empty string callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

private object NoOpStringHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}

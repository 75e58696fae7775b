/*
 * A string callback that does nothing with its argument, for places that need a handler.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

internal object MyDropdownMenuNoOpStringLambda : (String) -> Unit {
    override fun invoke(it: String) {
    }
}

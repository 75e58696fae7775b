/*
 * Adapts an optional back callback into a plain function, doing nothing when it is null.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

class BackClickAction(private val onBackClick:(()->Unit)?) :()->Unit{
    override fun invoke() {
        onBackClick?.invoke()
    }
}

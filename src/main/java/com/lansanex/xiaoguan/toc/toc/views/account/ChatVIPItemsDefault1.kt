/*
 * Function object that ignores its argument and always returns null.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

object ChatVIPItemsDefault1 : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}

/*
 * A key function that returns null for every item passed to it.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

object SkinGridDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

/*
 * Item function that ignores its argument and always returns null.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

internal object VipNullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}

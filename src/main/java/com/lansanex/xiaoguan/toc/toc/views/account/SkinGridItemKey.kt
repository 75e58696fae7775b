/*
 * Adapts a per-item key function to take a list index instead of an item.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

class SkinGridItemKey(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

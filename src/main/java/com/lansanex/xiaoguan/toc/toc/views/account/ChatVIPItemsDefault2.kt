/*
 * Turns an item-based key function into an index-based one over items.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

class ChatVIPItemsDefault2(
    val key: ((item: Any?) -> Any?),
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}

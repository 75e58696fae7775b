/*
 * Turns an index-and-item key function into an index-only one by looking up the item in the list
 * and passing both on.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import com.lansanex.xiaoguan.toc.db.entity.IMMessage

class IndexedItemKey(
    val key: (index: Int, item: IMMessage) -> Any,
    val items: MutableList<IMMessage>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}

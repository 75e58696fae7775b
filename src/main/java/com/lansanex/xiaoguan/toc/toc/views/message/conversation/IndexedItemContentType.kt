/*
 * Gives a content type per list index: it reads the item at that index and always returns null.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import com.lansanex.xiaoguan.toc.db.entity.IMMessage

class IndexedItemContentType(
    val items: MutableList<IMMessage>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]

        return null
    }
}

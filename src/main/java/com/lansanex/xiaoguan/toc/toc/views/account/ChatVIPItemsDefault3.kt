/*
 * Maps a list index to contentType(items[index]); an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

class ChatVIPItemsDefault3(
    val contentType: ((item: Any?) -> Any?),
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

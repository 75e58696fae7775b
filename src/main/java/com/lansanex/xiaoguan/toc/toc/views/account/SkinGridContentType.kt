/*
 * Adapts a per-item content-type function to take a list index instead of an item.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

class SkinGridContentType(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return contentType(items[index])
    }
}

/*
 * Turns a per-item content-type function for tips into one taking a list index, by looking up that
 * item first.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

class ChatTipsContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}

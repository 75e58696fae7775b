/*
 * Turns an (index, item) key function into an index-only one by reading items[index].
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

internal class PrivateChatKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }

}

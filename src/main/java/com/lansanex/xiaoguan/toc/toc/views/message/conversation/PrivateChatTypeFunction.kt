/*
 * Maps an index to null after reading items[index], so an out-of-range index still throws.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

internal class PrivateChatTypeFunction(
    private val items: List<*>
    ) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}

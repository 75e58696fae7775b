package com.lansanex.xiaoguan.toc.toc.views.account

// Maps a list index to the key of the item at that index.
class VipItemsKeyLambda(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
): Function1<Int, Any?> {

    /**
     * p1 must be a valid index into items, or the lookup throws.
     */
    override fun invoke(p1: Int): Any? {
        return key.invoke(items[p1])
    }
}

package com.lansanex.xiaoguan.toc.toc.views.account

// Maps a list index to the content type of the item at that index.
class VipItemsContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
): Function1<Int, Any?> {

    /**
     * The same index rule applies here, but null results are allowed.
     */
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }
}

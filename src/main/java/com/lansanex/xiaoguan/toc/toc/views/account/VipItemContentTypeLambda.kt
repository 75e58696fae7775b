/*
 * Adapts a per-item content-type function to index-based lookup; the index must lie within items,
 * or the lookup throws.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory

internal class VipItemContentTypeLambda(
    private val contentType: (VIPCategory) -> Any?,
    private val items: List<VIPCategory>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

/*
 * Adapts a per-item key function to index-based lookup; an index outside items throws on access.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.VIPCategory

internal class VipItemKeyLambda(
    private val key: (VIPCategory) -> Any?,
    private val items: List<VIPCategory>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}

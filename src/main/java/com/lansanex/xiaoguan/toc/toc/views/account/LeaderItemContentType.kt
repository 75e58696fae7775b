/*
 * Supplies a lazy list's null content type per leader index.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser

// Leader rows have no content type.
private class LeaderItemContentType(
    private val items: List<LeaderUser>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index.
        items[index]
        return null
    }
}

/*
 * Returns null for every leader row, so all rows share one content type. An index out of range
 * throws.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser

// 领导内容类型
internal class LeaderContentTypeLookup(private val items: List<LeaderUser>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

/*
 * Returns null for every member row, so all rows share one content type. An index out of range
 * throws.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser

// 成员内容类型
internal class MemberContentTypeLookup(private val items: List<MemberUser>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

/*
 * Turns a list index into a key by passing that index and its leader to the supplied key function.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser

// 领导列表项的 key
internal class LeaderKeyLookup(
    private val key: (index: Int, item: LeaderUser) -> Any,
    private val items: List<LeaderUser>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

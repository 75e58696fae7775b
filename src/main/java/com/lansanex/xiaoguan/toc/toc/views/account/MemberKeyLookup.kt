/*
 * Turns a list index into a key by passing that index and its member to the supplied key function.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser

// 成员列表项的 key
internal class MemberKeyLookup(private val key: (index: Int, item: MemberUser) -> Any, private val items: List<MemberUser>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

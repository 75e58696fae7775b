/*
 * Adds one lazy-list row for each entry in vm.memberUsers, and draws each row with
 * MemberItemContent.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.LazyListScope

// 成员列表
internal class MemberUsersList(private val vm: ReplyShareActViewModel) : LazyListScope.() -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            val items = vm.memberUsers
            // The key is null, so Compose keys rows by their position. When the list changes, rows
            // are matched by index, not by member.
            items(
                count = items.size,
                key = null,
                contentType = MemberContentTypeLookup(items),
                itemContent = MemberItemContent(items, vm)
            )
        }
    }
}

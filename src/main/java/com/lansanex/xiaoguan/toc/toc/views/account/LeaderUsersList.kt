/*
 * Adds one lazy-list row for each entry in vm.leaderUsers, and draws each row with
 * LeaderItemContent.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.LazyListScope

// 领导列表
internal class LeaderUsersList(private val vm: ReplyShareActViewModel) : LazyListScope.() -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            val items = vm.leaderUsers
            // The key is null, so Compose keys rows by their position. When the list changes, rows
            // are matched by index, not by leader.
            items(
                count = items.size,
                key = null,
                contentType = LeaderContentTypeLookup(items),
                itemContent = LeaderItemContent(items, vm)
            )
        }
    }
}

package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser

// Maps a list index to the caller's key for the leader at that index.
private class LeaderItemKey(
    private val items: List<LeaderUser>,
    private val key: (Int, LeaderUser) -> Any,
) : (Int) -> Any {
    /**
     * Reads the item first, so an out-of-range index throws before the caller's key runs.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}

package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser

// Maps a list index to the caller's key for the member at that index.
private class MemberItemKey(
    private val items: List<MemberUser>,
    private val key: (Int, MemberUser) -> Any,
) : (Int) -> Any {
    /**
     * Reads the item first, so an out-of-range index throws before the caller's key runs.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}

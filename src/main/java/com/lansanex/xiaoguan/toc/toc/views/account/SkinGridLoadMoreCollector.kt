package com.lansanex.xiaoguan.toc.toc.views.account

import kotlinx.coroutines.flow.FlowCollector

/**
 * Triggers the [onLoadMore] callback for every value it receives.
 */
internal class SkinGridLoadMoreCollector(private val onLoadMore: () -> Unit) : FlowCollector<Int?> {
    /**
     * The index is ignored; every emission means one load-more request.
     */
    override suspend fun emit(last: Int?) = onLoadMore()
}

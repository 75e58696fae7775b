package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context

internal class LoadMoreAction(
    private val vm: ConversationModel,
    private val context: Context
) : () -> Unit {
    /**
     * The flag is set before loading starts, so the indicator shows for the whole request.
     */
    override fun invoke() {
        vm.isRefreshing.value = true
        // The refresh indicator is cleared once loading has finished
        vm.loadMore(context, RefreshDoneCallback(vm))
    }
}

/*
 * Completion callback that LoadMoreAction passes to loadMore; invoking it clears the refreshing
 * flag.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

internal class RefreshDoneCallback(private val vm: ConversationModel) : () -> Unit {
    override fun invoke() {
        vm.isRefreshing.value = false
    }
}

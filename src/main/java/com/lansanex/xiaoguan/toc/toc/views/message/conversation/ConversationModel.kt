/*
 * Holds the Compose state for a conversation between the signed-in user (AppState.vm.userInfo.id)
 * and user, and fills messages from the local database. refreshMessages replaces the list with a
 * first batch and resets offset and page, while loadMore prepends the next batch after offset.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.toc.state.AppState

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ConversationModel : ViewModel() {
    var user = mutableStateOf(User())
    var messages = mutableStateListOf<IMMessage>()
    /**
     * Number of messages already loaded, passed to the DAO so the next query continues after them.
     */
    var offset = mutableStateOf(0)
    var page = mutableStateOf(1)
    var isRefreshing = mutableStateOf(false)
    var isWillScrollToBottom = mutableStateOf(false)
    var isFirstLoad = mutableStateOf(true)
    var isShowLoadingDialog = mutableStateOf(false)
    var isShowOtherUserAlert = mutableStateOf(false)

    fun loadMore(context: Context, complete: () -> Unit) {
        GlobalScope.launch {
            val messages =
                AppDatabase.getDatabase(context).imMessageDao().getMessagess(
                    AppState.vm.userInfo.id,
                    user.value.id,
                    offset = offset.value
                )

            // An empty batch leaves page unchanged.
            if (messages.count() > 0) {
                page.value += 1
            }

            // For example, offset 20 plus a batch of 20 gives 40 for the next call.
            offset.value += messages.count()

            // The batch is reversed and inserted at index 0, so it sits ahead of the messages
            // already shown.
            this@ConversationModel.messages.addAll(0, messages.reversed())

            // complete runs on the main scope only after the list is updated.
            MainScope().launch {
                complete()
            }
        }
    }

    fun refreshMessages(context: Context) {
        GlobalScope.launch {
            val messages =
                AppDatabase.getDatabase(context).imMessageDao().getMessagess(
                    AppState.vm.userInfo.id,
                    user.value.id
                )

            page.value = 1

            // Assigned rather than added, because the list is cleared below.
            offset.value = messages.count()

            this@ConversationModel.messages.clear()

            this@ConversationModel.messages.addAll(messages.reversed())
        }
    }
}

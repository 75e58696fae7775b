package com.lansanex.xiaoguan.toc.toc.state

import android.content.Context

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel

import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.utils.getHasUnRead
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds one entry per conversation: the newest message of each.
 */
class TabConversationListModel: ViewModel() {

    var messages = mutableStateListOf<IMMessage>()

    @OptIn(DelicateCoroutinesApi::class)
    fun refreshConversationList(context: Context) {
        GlobalScope.launch {
            val dao = AppDatabase.getDatabase(context).imMessageDao()
            val receivedIDs = dao.getConversationIds(AppState.vm.userInfo.id)
            val queriedMessages = mutableListOf<IMMessage>()
            for (singleId in receivedIDs) { 
                val newestInfo = dao.getLastMessage(singleId)
                // Conversations with no last message are left out of the list.
                if (newestInfo != null) queriedMessages.add(newestInfo)
            }
            // Newest first; a single entry needs no sorting.
            if (queriedMessages.size > 1) {
                queriedMessages.sortByDescending { it.create_time }
            }
            // The list is replaced as a whole, so it reflects only the latest query.
            messages.clear()
            messages.addAll(queriedMessages.map {
                // copy of the message carrying the unread flag stored for the other party
                it.copy(hasUnRead = getSharedPrefs(context).getHasUnRead(otherUid = it.otherUID()))
            })
        }
    }
}

/*
 * Deletes one chat message: the database row is removed on a background coroutine, and then the
 * message is taken out of vm.messages on the main thread.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivateChatDeleteAction(
    private val vm: ConversationModel,
    private val message: IMMessage,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch {
            AppDatabase.getDatabase(context).imMessageDao().delete(message)
            withContext(Dispatchers.Main) {
                vm.messages.remove(message)
                // Offset drops by exactly one, matching the single message just removed from the
                // list.
                vm.offset.value = vm.offset.value-1
            }
        }
    }
}

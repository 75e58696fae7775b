/*
 * Deletes one message from the local database on a background coroutine, then removes it from the
 * conversation model's list and lowers the model's offset.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteMessageClick(
    private val context: Context,
    private val message: IMMessage,
    private val vm: ConversationModel,
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch {
            AppDatabase.getDatabase(context)
                .imMessageDao()
                .delete(message)
            // The list and offset change on the main thread only after the database delete
            // returns, so UI state follows storage and the offset stays in step with the shortened
            // list.
            withContext(Dispatchers.Main) {
                vm.messages.remove(message)
                vm.offset.value--
            }
        }
    }
}

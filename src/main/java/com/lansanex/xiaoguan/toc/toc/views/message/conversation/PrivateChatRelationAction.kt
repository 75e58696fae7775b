/*
 * Looks up the other participant of a message. It raises the loading dialog, then enqueues
 * getRelationShipUser for otherUID(), so PrivateChatRelationCallback, which clears the dialog,
 * handles the result asynchronously.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService

class PrivateChatRelationAction(
    private val vm: ConversationModel,
    private val message: IMMessage,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        vm.isShowLoadingDialog.value = true
        val userService = TocServiceCreator.create(TocApiIndexService::class.java)
        val call = userService.getRelationShipUser(message.otherUID())
        call.enqueue(PrivateChatRelationCallback(vm, context))
    }
}

/*
 * Shows the loading dialog, then queues an asynchronous request for the related user of the
 * message's other party. RelationShipCallback hides the dialog again on both success and failure.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService

class RelationShipRequest(
    private val vm: ConversationModel,
    private val message: IMMessage,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        vm.isShowLoadingDialog.value = true
        TocServiceCreator.create(TocApiIndexService::class.java).getRelationShipUser(message.otherUID()).enqueue(RelationShipCallback(vm, context))
    }
}

/*
 * Sends the reply-share change off the main thread and reports the outcome through toasts. On
 * success it also refreshes the view model and closes its add-member alert.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.utils.showToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun replyShareSubmit(
    vm:ReplyShareActViewModel,
    context:Context
) {
    try {
        // The request runs on the IO dispatcher with 1 in edit mode and 0 otherwise. The toasts
        // and view model updates below run after it returns, back in the caller's context.
        val resp = withContext(Dispatchers.IO) {
            replyShare(
                if (vm.alertIsEdit) 1 else 0
            )
        }
        if (resp.isSuccessful && resp.body() != null) {
            val body = resp.body()!!
            // An HTTP success still counts as failure unless the body's code is 200, and in that
            // case the server's msg is shown.
            if (body.code == 200) {
                showToast(context, "修改成功")
                vm.refresh()
                vm.showAddMemberAlert = false
            } else {
                showToast(context, body.msg)
            }
        } else {
            showToast(context, "修改失败")
        }
    } catch (e: Exception) {
        showToast(context, e.localizedMessage)
    }
}

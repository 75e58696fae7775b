/*
 * Adds a relation for the phone number held in the shared view model, written as a suspend
 * callable. The request runs on the IO dispatcher. On a 200 code it reloads the model and closes
 * the add alert; otherwise it shows a toast with the server message or a generic failure text.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddUserRelaAction(
    private val model: ReplyShareActViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            try {
                // The API takes the edit flag as an integer, so true is sent as 1 and false as 0.
                val isEdit = if (alertIsEdit) 1 else 0
                val response = withContext(Dispatchers.IO) {
                    TocServiceCreator.create(TocApiIndexService::class.java).addUserRela(alertPhone, isEdit)
                }

                // An HTTP success with an empty body is handled the same way as an HTTP error
                // status.
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.code == 200) {
                        showToast(context, "添加成功")
                        // The model is reloaded before the alert flag is cleared, so the list
                        // already holds the new entry when the dialog closes.
                        model.refresh()
                        showAddMemberAlert = false
                    } else {
                        showToast(context, response.body()!!.msg)
                    }
                } else {
                    showToast(context, "添加失败")
                }
            } catch (e: Exception) {
                // Any exception from the call, including a network failure, ends up as a toast of
                // its message and leaves the alert open.
                showToast(context, e.localizedMessage)
            }
        }
    }
}

/*
 * Handles the reply of the relation lookup, and both outcomes first clear the loading dialog. If
 * the body holds a user, it is stored in AppState.vm.isShowOtherUser and the conversation's
 * other-user alert is raised. Any other reply shows the body's msg as a toast.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.annotation.SuppressLint
import android.content.Context
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateChatRelationCallback(
    private val vm: ConversationModel,
    private val context: Context
) : Callback<TocNetBaseResponse<User>> {
    @SuppressLint("SuspiciousIndentation")
    override fun onResponse(
        call: Call<TocNetBaseResponse<User>>,
        response: Response<TocNetBaseResponse<User>>
    ) {
        vm.isShowLoadingDialog.value = false
        // A missing body and a null data field both lead to the toast branch.
        val otherUser = response.body()?.data
        if (otherUser != null) {
            val app = AppState.vm
            app.isShowOtherUser.value = otherUser
            vm.isShowOtherUserAlert.value = true
        } else {
            showToast(context, response.body()?.msg)
        }
    }

    override fun onFailure(call: Call<TocNetBaseResponse<User>>, t: Throwable) {
        vm.isShowLoadingDialog.value = false
        showToast(context, t.message ?: "")
    }
}

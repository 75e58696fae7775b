/*
 * Handles the reply to a user lookup. Both outcomes first hide the loading dialog. A returned user
 * is stored in global app state and the model's alert flag is raised. A missing user or a failed
 * call shows a toast instead.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RelationShipCallback(private val vm: ConversationModel, private val context: Context) :
    Callback<TocNetBaseResponse<User>> {
    override fun onResponse(
        call: Call<TocNetBaseResponse<User>>,
        response: Response<TocNetBaseResponse<User>>
    ) {
        vm.isShowLoadingDialog.value = false
        response.body()?.data?.let { user ->
            AppState.vm.isShowOtherUser.value = user
            vm.isShowOtherUserAlert.value = true
        }
        ?: run {
            showToast(context, response.body()?.msg)
        }
    }

    override fun onFailure(
        call: Call<TocNetBaseResponse<User>>,
        t: Throwable
    ) {
        vm.isShowLoadingDialog.value = false
        // A throwable with no message yields an empty toast text.
        showToast(context, t.message ?: "")
    }
}

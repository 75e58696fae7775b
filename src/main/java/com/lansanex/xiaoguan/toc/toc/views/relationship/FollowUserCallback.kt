/*
 * Handles the reply to a follow operation the same way the status fetch does: the FollowStatus
 * from a successful reply replaces the shared state value. The button label therefore shows the
 * server's answer and is never toggled locally.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import android.util.Log

import androidx.compose.runtime.MutableState

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FollowStatus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FollowUserCallback(val followStatus: MutableState<FollowStatus>) : Callback<TocNetBaseResponse<FollowStatus>> {
    override fun onFailure(call: Call<TocNetBaseResponse<FollowStatus>>, t: Throwable) {
        Log.d("UserInfoAlert", t.localizedMessage ?: t.toString())
    }
    override fun onResponse(
        call: Call<TocNetBaseResponse<FollowStatus>>,
        response: Response<TocNetBaseResponse<FollowStatus>>
    ) {
        if (response.body() != null) {
            // A non-200 code or missing data keeps the previous status, so the button keeps its
            // old text.
            if (response.body()!!.code == 200) {
                if (response.body()?.data != null) {
                    val data = response.body()!!.data!!
                    followStatus.value = data
                }
            }
        }
    }
}

/*
 * Writes the follow status from a Retrofit reply into a Compose MutableState, so any composable
 * that reads that state recomposes with the new value. Failures are only logged and leave the
 * state unchanged.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import android.util.Log

import androidx.compose.runtime.MutableState

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FollowStatus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FollowStatusFetchCallback(val followStatus: MutableState<FollowStatus>) : Callback<TocNetBaseResponse<FollowStatus>> {
    override fun onFailure(call: Call<TocNetBaseResponse<FollowStatus>>, t: Throwable) {
        Log.d("UserInfoAlert", t.localizedMessage ?: t.toString())
    }
    override fun onResponse(
        call: Call<TocNetBaseResponse<FollowStatus>>,
        response: Response<TocNetBaseResponse<FollowStatus>>
    ) {
        // The state changes only when the body exists, its code is 200 and its data is non-null.
        // Any other reply is dropped without a log entry.
        if (response.body() != null) {
            if (response.body()!!.code == 200) {
                if (response.body()?.data != null) {
                    val data = response.body()!!.data!!
                    followStatus.value = data
                }
            }
        }
    }
}

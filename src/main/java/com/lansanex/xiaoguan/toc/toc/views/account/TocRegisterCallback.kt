/*
 * Reports the result of a Retrofit register request as a toast and, only when the body's code is
 * 200, sets the shared remainSecond state to 60.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import androidx.compose.runtime.MutableState
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TocRegisterCallback(
    private val context: Context, private val remainSecond: MutableState<Int>
) : Callback<TocNetBaseResponse<String>> {
    override fun onResponse(
        call: Call<TocNetBaseResponse<String>>,
        response: Response<TocNetBaseResponse<String>>
    ) {
        // A missing body makes code null, so an HTTP error goes to the else branch and toasts a
        // null message.
        if (response.body()?.code == 200) {
            showToast(context, response.body()?.msg)
            remainSecond.value = 60
        } else {
            showToast(context, response.body()?.msg)
        }
    }

    override fun onFailure(
        call: Call<TocNetBaseResponse<String>>, t: Throwable
    ) {
        // The elvis fallback keeps a null failure message from reaching the toast.
        showToast(context, t.message ?: "")
    }
}

/*
 * Requests an SMS verification code for the current phone value and reports the server's answer as
 * a toast. The request is queued asynchronously, so invoke returns at once. Only a successful
 * reply starts the 60-second countdown state.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import androidx.compose.runtime.MutableState

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.showToast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendSmsAction(private val phoneState: MutableState<String>, private val context: Context, private val remainSecondState: MutableState<Int>) :
    () -> Unit {
    override fun invoke() {
        // The phone number is read when the action runs, not when it is built.
        TocServiceCreator.create(TocApiIndexService::class.java).getsms(phoneState.value)
            .enqueue(object : Callback<TocNetBaseResponse<String>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<String>>,
                    response: Response<TocNetBaseResponse<String>>
                ) {
                    // A missing body or any code other than 200 counts as failure, and both
                    // branches toast the server msg.
                    if (null != response.body() && response.body()!!.code == 200) {
                        // 发送成功
                        showToast(context, response.body()?.msg)
                        remainSecondState.value = 60
                    } else {
                        // 发送失败
                        showToast(context, response.body()?.msg)
                    }
                }

                // Transport errors arrive here, and a null message becomes an empty toast.
                override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                    // 发送异常
                    showToast(context, t.message ?: "")
                }
            })
    }
}

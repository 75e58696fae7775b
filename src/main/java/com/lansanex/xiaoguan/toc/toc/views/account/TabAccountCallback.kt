/*
 * Handles the Retrofit result of the account-deletion request: on either outcome it first hides
 * the delete-account alert through the shared MutableState, then shows a toast built from the
 * server message, the HTTP status or the error.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context

import androidx.compose.runtime.MutableState

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.utils.showToast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class TabAccountCallback(
    private val context: Context,
    private val showDeleteAccountAlert: MutableState<Boolean>,
) : Callback<TocNetBaseResponse<String>> {
    override fun onResponse(
        call: Call<TocNetBaseResponse<String>>,
        response: Response<TocNetBaseResponse<String>>,
    ) {
        // The alert is closed first, so it hides even when the toast message turns out null.
        showDeleteAccountAlert.value = false
        // body() is null for non-2xx responses; a failure message with the status code is shown
        // instead.
        showToast(
            context,
            if (response.isSuccessful) response.body()?.msg else "注销失败(${response.code()})"
        )
    }

    /**
     * Reached when no HTTP response was received, such as on a network error.
     */
    override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
        showDeleteAccountAlert.value = false
        // A throwable with no message gives empty toast text.
        showToast(context, t.message ?: "")
    }
}

/*
 * Retrofit callback for a response wrapping a string, where both onFailure and onResponse return
 * without reading the call, body or error.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnreadArticleAlertCallback : Callback<TocNetBaseResponse<String>> {
    override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {

    }

    override fun onResponse(
        call: Call<TocNetBaseResponse<String>>,
        response: Response<TocNetBaseResponse<String>>
    ) {

    }
}

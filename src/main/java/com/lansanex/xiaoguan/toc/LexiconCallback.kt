/*
 * Retrofit callback for calls returning a TocNetBaseResponse wrapping a String; it takes no action
 * on either a response or a failure.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LexiconCallback: Callback<TocNetBaseResponse<String>> {
    override fun onResponse(
        call: Call<TocNetBaseResponse<String>?>,
        response: Response<TocNetBaseResponse<String>?>
    ) {

    }

    override fun onFailure(call: Call<TocNetBaseResponse<String>?>, t: Throwable) {

    }
}

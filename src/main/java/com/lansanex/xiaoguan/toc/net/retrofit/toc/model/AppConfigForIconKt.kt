/*
 * Fetches the icon config list from the server and stores it through AppConfigManager, reporting
 * the result through optional callbacks. The coroutine only starts the request, and the result
 * arrives later through the Retrofit Callback.
 */
@file:JvmName("AppConfigForIconKt")

package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import android.content.Context

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun fetchAndSaveAppConfig(context: Context, onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null) {
    GlobalScope.launch {
        TocServiceCreator
            .create(TocApiIndexService::class.java)
            .getAppConfig()
            .enqueue(object : Callback<TocNetBaseResponse<Array<AppConfigForIcon>>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<Array<AppConfigForIcon>>>,
                    response: Response<TocNetBaseResponse<Array<AppConfigForIcon>>>
                ) {
                    // A null body, such as from an HTTP error status that still arrives in
                    // onResponse, or null data skips the save and fires neither callback.
                    response.body()?.let {
                        it.data?.let { data ->
                            AppConfigManager.saveAppConfig(context, data)
                            // onSuccess runs after the save, so a following loadAppConfig call
                            // already sees the new data.
                            onSuccess?.invoke()
                        }
                    }
                }

                // Only transport failures come here, and the Throwable is passed on unchanged.
                override fun onFailure(call: Call<TocNetBaseResponse<Array<AppConfigForIcon>>>, t: Throwable) {
                    onFailure?.invoke(t)
                }
            })
    }
}

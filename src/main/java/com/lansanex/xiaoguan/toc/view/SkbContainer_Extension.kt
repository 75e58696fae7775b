/*
 * Fetches the scenes for a keyword and passes them to SkbContainer's RMB tabs. The request is
 * enqueued, so the results come later through the callbacks. A non-empty list sets the tab titles
 * and loads the first scene's content. Any other response clears the titles and shows an error.
 */
package com.lansanex.xiaoguan.toc.view

import android.util.Log

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Scene
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun SkbContainer.refreshBigScenes(keyword:String) {
    val service: TocApiIndexService = TocServiceCreator.create(TocApiIndexService::class.java)
    // Each call builds a new service proxy and a new request.
    val call: Call<TocNetBaseResponse<Array<Scene>>> = service.getSceneListByKeyword(keyword)
    call.enqueue(object : Callback<TocNetBaseResponse<Array<Scene>>> {
        override fun onResponse(
            call: Call<TocNetBaseResponse<Array<Scene>>>,
            response: Response<TocNetBaseResponse<Array<Scene>>>
        ) {
            if (response != null && response.body() != null) {
                val tabTitlesArray: Array<Scene>? = response.body()!!.data
                if (tabTitlesArray != null && tabTitlesArray.size > 0) {
                    setRMBTitles(tabTitlesArray)
                    refreshRMBContent(tabTitlesArray[0])
                    // Returning here skips the error path below.
                    return
                }
            }
            // A missing body, which Retrofit gives for non-2xx replies, or a null or empty list
            // ends up here. Unlike onFailure, this path also clears the tab titles.
            setRMBTitles(arrayOf())
            Log.d("TabPictureV", "返回错误：" + response.message())
            showErr(response.message())
        }
        override fun onFailure(call: Call<TocNetBaseResponse<Array<Scene>>>, t: Throwable) {
            Log.d("TabPictureV", "getServicekeywordScene异常：$t")
            showErr(t.toString())
        }
    })
}

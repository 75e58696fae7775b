/*
 * Holds the income screen's notice text as observable Compose state and loads it from the notice
 * API on each refresh call. The request is asynchronous, so content stays unchanged until a usable
 * response arrives, and then it is replaced in place. Composables that read the list recompose
 * when it changes.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.text.Html
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.NoticeResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.NoticeType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IncomeActVM: ViewModel() {
    /**
     * The list holds at most one entry, the plain-text notice, because every successful load
     * clears it before adding.
     */
    var content: SnapshotStateList<String> = mutableStateListOf<String>()

    fun refresh(){
        // Asks the index service for notice 36 of the TEXT type and enqueues the call, so refresh
        // returns right away.
        TocServiceCreator.create(TocApiIndexService::class.java).getNotice(36, NoticeType.TEXT.value).enqueue(object :
            Callback<TocNetBaseResponse<NoticeResult>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<NoticeResult>>,
                response: Response<TocNetBaseResponse<NoticeResult>>
            ) {
                val response = response.body()
                // A null body, null data or a notice without content, like a failed call, leaves
                // the previous content in place.
                response?.data?.data?.content?.let { noticeContent ->
                    content.clear()
                    // Html.fromHtml parses the notice's HTML, and toString keeps only its text, so
                    // the markup is not shown in the UI.
                    content.add(Html.fromHtml(noticeContent).toString())
                }
            }
            override fun onFailure(call: Call<TocNetBaseResponse<NoticeResult>>, t: Throwable) {

            }
        })
    }
}

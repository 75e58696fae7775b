/*
 * Holds the list the article screen renders and makes the two Retrofit calls behind it. refresh
 * loads the user's articles into the observable list. articleSave posts an article id and push id
 * and does not use the reply.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Article
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleListActViewModel: ViewModel() {

    /**
     * A Compose snapshot list, so changes made in refresh are seen by the LazyColumn that reads
     * it.
     */
    var articles: SnapshotStateList<Article> = mutableStateListOf<Article>()

    /**
     * Both callbacks are empty, so neither a failure nor a response changes articles or reaches
     * the UI.
     */
    fun articleSave(articleId: Long, pushId : Long) {
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getArticleSave(articleId, pushId)
            .enqueue(object: Callback<TocNetBaseResponse<String>> {
                override fun onFailure(
                    call: Call<TocNetBaseResponse<String>>,
                    t: Throwable
                ) {

                }

                override fun onResponse(
                    call: Call<TocNetBaseResponse<String>>,
                    response: Response<TocNetBaseResponse<String>>
                ) {

                }

            })
    }

    fun refresh() {
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getUserArticleList()
            .enqueue(object : Callback<TocNetBaseResponse<Array<Article>>> {
                override fun onFailure(
                    call: Call<TocNetBaseResponse<Array<Article>>>,
                    t: Throwable
                ) {

                }

                override fun onResponse(
                    call: Call<TocNetBaseResponse<Array<Article>>>,
                    response: Response<TocNetBaseResponse<Array<Article>>>
                ) {
                    // Only a body with non-null data replaces the rows. A failure, a null body or
                    // null data keep the old rows, and an empty array clears them.
                    response.body()?.data?.let {
                        articles.clear()
                        articles.addAll(it)
                    }
                }
            })
    }
}

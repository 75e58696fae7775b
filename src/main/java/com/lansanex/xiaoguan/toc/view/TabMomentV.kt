/*
 * Drives two list views inside a keyboard layout: a category list filled from a server call and an
 * article list filtered by the chosen category. initLayout must run first, because every other
 * method dereferences the views and adapters it assigns with !!. refreshList either fetches
 * categories and then articles, or, when the model already holds data, hands off to restoreData.
 * restoreData re-binds the cached lists, the selected category and the saved scroll positions.
 * Both data lists, the selected type id and both scroll states live in TabMomentModel, so they
 * outlast this object whenever the same model is passed in again.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.toc.views.account.TocLoginActivity
import com.lansanex.xiaoguan.toc.adapter.moment.FwSonClassAdapter
import com.lansanex.xiaoguan.toc.adapter.moment.SearchArticleAdapter
import com.lansanex.xiaoguan.toc.components.addBottomSpacing
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.base.ServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.model.moment.FwArticleEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.moment.FwSonClassEntity
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService
import com.lansanex.xiaoguan.toc.shareToWeChatMoments
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * keyBorad must contain the views R.id.grid_view and R.id.moment_content_lv, which initLayout
 * looks up.
 */
class TabMomentV(
    var context: Context,
    var service: YiBoInputMethodService,
    var keyBorad: View,
    var model: TabMomentModel = TabMomentModel()
) {
    /**
     * These four fields stay null until initLayout assigns them.
     */
    private var mMomentIFwSonClassAdapter: FwSonClassAdapter? = null
    private var mMomentJSearchArticleAdapter: SearchArticleAdapter? = null
    private var mMomentGridView: ListView? = null
    private var contentLV: ListView? = null

    fun initLayout() {
        mMomentGridView = keyBorad.findViewById<View>(R.id.grid_view) as ListView
        contentLV = keyBorad.findViewById<View>(R.id.moment_content_lv) as ListView
        contentLV!!.addBottomSpacing(context)
        // A category click stores its type id in the model, so restoreData can select it again
        // later, and then loads that category's articles.
        mMomentIFwSonClassAdapter = FwSonClassAdapter(context, model.mMomentIFwSonData, object :
            FwSonClassAdapter.OnItemClick {
            override fun onItemClick(keyWordEntity: FwSonClassEntity) {
                model.momentIWithTypeId = keyWordEntity.type_id
                searchArticle(keyWordEntity.type_id)
            }
        })
        mMomentGridView!!.adapter = mMomentIFwSonClassAdapter
        mMomentGridView!!.setOnScrollListener(object : AbsListView.OnScrollListener {

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {

            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // The list state is saved on every scroll-state change, so restoreData can return
                // the list to the same position.
                model.momentIState = view.onSaveInstanceState()
            }


        })
        mMomentJSearchArticleAdapter = SearchArticleAdapter(
            service,
            context,
            model.mMomentJSearchArticleData,
            object : SearchArticleAdapter.OnItemClick {
                override fun onArticleItemClick(type: Int, typeId: Int, content: String?) {
                    // Reports the clicked article to the server, sending the type name that the
                    // model looks up from typeId. The call is asynchronous, and its response is
                    // only logged.
                    ServiceCreator.create(IndexService::class.java)
                        .updateArticle(type, model.findTypeNameBy(typeId), content).enqueue(
                            object : Callback<NetBaseResponse<String>> {
                                override fun onResponse(
                                    call: Call<NetBaseResponse<String>>,
                                    response: Response<NetBaseResponse<String>>,
                                ) {
                                    Log.d(TocLoginActivity.TAG, "返回值" + (response.body()?.data ?: ""))
                                    if (response.body()?.data != null) {

                                    }
                                }

                                override fun onFailure(
                                    call: Call<NetBaseResponse<String>>,
                                    t: Throwable,
                                ) {
                                    showToast(context, t.localizedMessage)
                                }
                            })


                    // The text is committed right away, without waiting for updateArticle, so it
                    // is inserted whether or not the report succeeds.
                    service.commitResultAuto(content)

                }

                override fun onMomentShareClick(content: String) {
                    service.shareToWeChatMoments(content)
                }

                override fun onBlurItemClick() {

                }
            })
        contentLV!!.adapter = mMomentJSearchArticleAdapter
        contentLV!!.setOnScrollListener(object : AbsListView.OnScrollListener {

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {

            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Kept apart from momentIState, so each list restores its own position.
                model.momentJState = view.onSaveInstanceState()
            }


        })
    }

    fun refreshList() {
        Log.d(
            "aaa",
            "朋友圈数据:${model.mMomentIFwSonData.size},${model.mMomentJSearchArticleData.size}"
        )
        // A fetch happens only when both cached lists are empty. For example, cached categories
        // with no articles go to restoreData and trigger no request.
        if (model.mMomentIFwSonData.size == 0
            && model.mMomentJSearchArticleData.size == 0
        ) {
            ServiceCreator.create(IndexService::class.java).getFwSonClass()
                .enqueue(object : Callback<NetBaseResponse<ArrayList<FwSonClassEntity>>> {
                    override fun onResponse(
                        call: Call<NetBaseResponse<ArrayList<FwSonClassEntity>>>,
                        response: Response<NetBaseResponse<ArrayList<FwSonClassEntity>>>,
                    ) {
                        Log.d("aaa", "返回值" + (response.body()?.data ?: ""))
                        // A non-2xx reply shows a toast, but searchArticle(-1) below still runs on
                        // both branches; only a transport failure in onFailure skips the article
                        // load.
                        if (response.isSuccessful) {
                            if (response.body()?.data != null) {
                                if (response.body()!!.data!!.size > 0) {
                                    val data = response.body()!!.data!!

                                    // The old categories are cleared only when the reply has at
                                    // least one entry, so an empty or null list leaves the
                                    // previous ones in place.
                                    model.mMomentIFwSonData.clear()
                                    // Leading entry with type id -1 selects all article types
                                    val temp = FwSonClassEntity()
                                    temp.article_type = "全部"
                                    temp.type_id = -1
                                    // The sentinel goes into the response list before the copy, so
                                    // it always sits at index 0. Clicking it calls
                                    // searchArticle(-1).
                                    data.add(0, temp)
                                    model.mMomentIFwSonData.addAll(data)
                                    mMomentIFwSonClassAdapter!!.notifyDataSetChanged()
                                }
                            }
                        } else {
                            showToast(context, response.message())
                        }
                        searchArticle(-1)
                    }

                    override fun onFailure(
                        call: Call<NetBaseResponse<ArrayList<FwSonClassEntity>>>,
                        t: Throwable,
                    ) {
                        showToast(context, t.localizedMessage)
                    }
                })
        } else {
            restoreData()
        }
    }

    fun restoreData() {
        mMomentIFwSonClassAdapter!!.notifyDataSetChanged()
        // If no category matches the saved type id, index 0 is selected, which after refreshList
        // is the -1 entry.
        var existIndex = 0
        for (i in 0 until model.mMomentIFwSonData.size) {
            if (model.mMomentIFwSonData[i].type_id == model.momentIWithTypeId) {
                existIndex = i
                break
            }
        }
        mMomentIFwSonClassAdapter!!.setSelectedState(existIndex)
        // The state stays null until the list has been scrolled at least once, and in that case
        // the list keeps its current position.
        if (model.momentIState != null) {
            mMomentGridView!!.onRestoreInstanceState(model.momentIState)
        }
        // The article adapter is only told to redraw from the cached model data; no new request is
        // made here.
        mMomentJSearchArticleAdapter!!.notifyDataSetChanged()
        if (model.momentJState != null) {
            contentLV!!.onRestoreInstanceState(model.momentJState)
        }
    }

    /**
     * A typeId of -1 is sent as null instead of an id, so the request carries no category filter.
     */
    fun searchArticle(typeId: Int) {
        ServiceCreator.create(IndexService::class.java)
            .getFwArticle(if (typeId != -1) typeId else null)
            .enqueue(
                object : Callback<NetBaseResponse<ArrayList<FwArticleEntity>>> {
                    override fun onResponse(
                        call: Call<NetBaseResponse<ArrayList<FwArticleEntity>>>,
                        response: Response<NetBaseResponse<ArrayList<FwArticleEntity>>>,
                    ) {
                        Log.d(TocLoginActivity.TAG, "返回值" + (response.body()?.data ?: ""))
                        // The article list is replaced only when data is non-null. A null body or
                        // a failure leaves the previously shown articles unchanged.
                        if (response.body()?.data != null) {
                            model.mMomentJSearchArticleData.clear()
                            model.mMomentJSearchArticleData.addAll(response.body()!!.data!!)
                            mMomentJSearchArticleAdapter!!.notifyDataSetChanged()
                        }
                    }

                    override fun onFailure(
                        call: Call<NetBaseResponse<ArrayList<FwArticleEntity>>>,
                        t: Throwable,
                    ) {
                        // Network errors only show a toast; the model and both adapters are left
                        // as they were.
                        showToast(context, t.localizedMessage)
                    }

                })
    }

}

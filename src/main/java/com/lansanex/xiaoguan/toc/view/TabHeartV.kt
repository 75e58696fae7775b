/*
 * Drives a keyboard panel that shows a list of emotion categories, sub-category tabs for the
 * chosen category and a paged list of that category's contents, plus a separate search-result
 * mode. initLayout must run first to bind the views; requestCategoryList then fills the category
 * list, and picking a category rebuilds the tabs and requests page 1 through
 * requestCategoryContent. Scrolling to the bottom calls loadMoreData for the next pages. Every
 * step reads and writes the shared TabHeartModel (ids, page, hasMore, search state, saved list
 * scroll state), which is what lets restoreData rebuild the panel later. Item clicks commit text
 * through skbContainer.mService.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.adapter.CategoryContentAdapter
import com.lansanex.xiaoguan.toc.adapter.CategoryListAdapter
import com.lansanex.xiaoguan.toc.adapter.TabTitleAdapter
import com.lansanex.xiaoguan.toc.components.addBottomSpacing
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Category
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.CategoryContent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SearchHeartModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.shareToWeChatMoments
import com.lansanex.xiaoguan.toc.utils.AESUtils
import com.lansanex.xiaoguan.toc.utils.canShowRemainNumVWhenChat
import com.lansanex.xiaoguan.toc.utils.getFruitId
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Views live inside keyBorad and are looked up by id. The model can be passed in, so its state can
 * outlive one instance of this view.
 */
class TabHeartV(var context: Context, var skbContainer: SkbContainer, var keyBorad: View, var model: TabHeartModel = TabHeartModel()) {

    private var categoryListView: ListView? = null  // 情绪列表
    private var categoryListAdapter: CategoryListAdapter? = null
    /**
     * Width handed to TabTitleAdapter for laying out the tabs; it is computed once in
     * initCategoryList.
     */
    private var tabTitlesContentWidth: Double = 0.0

    /**
     * Stays null until the first successful content response, because the list view is only looked
     * up in requestCategoryContent.
     */
    private var categoryContentListView: ListView? = null
    /**
     * Rebuilt on every successful first-page response, so refreshWhenAD and the notify calls do
     * nothing before content has loaded once.
     */
    private var categoryContentAdapter: CategoryContentAdapter? = null

    private var tabTitlesView: RecyclerView? = null
    private var tabTitleAdapter: TabTitleAdapter? = null

    /**
     * Its visibility also works as the in-flight flag for loadMoreData: while it is VISIBLE, no
     * further page request starts.
     */
    private var loadingView: LinearLayout? = null

    private var categoryContentLL: LinearLayout? = null
    private var interactionTV: TextView? = null

    /**
     * Panel with the remaining-count text and a button; it is shown only in search mode.
     */
    private var remainLL: LinearLayout? = null
    private var remainTitle: TextView? = null
    private var remainBtn: TextView? = null
    private var remainClose: LinearLayout? = null

    private var categoryContentSearchScrollView: ScrollView? = null

    /**
     * Container for the search results; it holds the scene row and the song row.
     */
    private var categoryContentSearchLL: LinearLayout? = null
    private var sceneLL: LinearLayout? = null
    private var songLL: LinearLayout? = null
    private var songContent: TextView? = null

    /**
     * Binds every view used by the other methods, so it must run before them; calls made earlier
     * find null views and skip their view updates because of the safe calls. The interaction text,
     * the tabs and the loading view all start hidden.
     */
    fun initLayout() {
        initCategoryList()
        categoryContentLL = keyBorad.findViewById(R.id.category_content_ll)
        interactionTV = keyBorad.findViewById(R.id.interaction_tv)
        interactionTV?.visibility = View.GONE
        tabTitlesView = keyBorad.findViewById(R.id.tab_titles)
        tabTitlesView?.visibility = View.GONE
        loadingView = keyBorad.findViewById(R.id.loadingView)
        loadingView?.visibility = View.GONE
        remainLL = keyBorad.findViewById(R.id.remain_ll)
        remainTitle = keyBorad.findViewById(R.id.remain_title)
        remainBtn = keyBorad.findViewById(R.id.remain_btn)
        // The button opens the VIP screen, leaves search mode and switches back to the normal
        // keyboard, in that order.
        remainBtn?.setOnClickListener {
            skbContainer.mService.launchAppVIPActivity()
            returnNormalMode()
            skbContainer.changeToKeyboardForNormal()
        }
        remainClose = keyBorad.findViewById(R.id.remain_close)
        remainClose?.setOnClickListener {
            remainLL?.visibility = View.GONE
        }

        categoryContentSearchScrollView = keyBorad.findViewById(R.id.category_content_search_scroll)
        // Search mode can already be set in the model when the layout is rebuilt. In that case the
        // remain panel stays hidden only when the decrypted stored fruit id equals "3"; otherwise
        // it is shown.
        if (model.isSearchMode) {
            remainLL?.visibility = if (AESUtils.decrypt(getFruitId(getSharedPrefs(context))) == "3") View.GONE else View.VISIBLE

            categoryContentSearchScrollView?.visibility = View.VISIBLE
        } else {
            remainLL?.visibility = View.GONE
            categoryContentSearchScrollView?.visibility = View.GONE
        }

        categoryContentSearchLL = keyBorad.findViewById(R.id.category_content_search_ll)
        sceneLL = keyBorad.findViewById(R.id.heart_scene_ll)
        songLL = keyBorad.findViewById(R.id.song_ll)
        songContent = keyBorad.findViewById(R.id.song_content)


    }

    /**
     * Only redraws the current content adapter without reloading data; it has no effect while the
     * adapter is still null.
     */
    fun refreshWhenAD() {
        categoryContentAdapter?.notifyDataSetChanged()
    }


    private fun initCategoryList() {
        categoryListView = keyBorad.findViewById(R.id.category_list_view)
        // The tab strip gets three quarters of the screen width minus 10 px; for example, a 1080
        // px wide screen gives 1080 * 0.75 - 10 = 800.0.
        tabTitlesContentWidth = skbContainer.resources.displayMetrics.widthPixels * 0.75 - 10
        // The adapter shares model.categoryList itself, so the clear and addAll calls in
        // requestCategoryList only need a notify afterwards.
        categoryListAdapter = CategoryListAdapter(context, model.categoryList) { category ->
            clickCategory(category!!)
        }
        categoryListView?.adapter = categoryListAdapter
        categoryListView?.setOnScrollListener(object : AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // Saves the list's scroll position on each scroll-state change; restoreData later
                // applies it with onRestoreInstanceState.
                model.categoryListState = view?.onSaveInstanceState()
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {}

        })
    }

    /**
     * Without a login it shows the login alert but still sends the request. Only a body with code
     * 200 and non-null data replaces the list; any other response leaves the old list as it is.
     */
    fun requestCategoryList() { // 获取情绪列表
        if (!getIsLogin(getSharedPrefs(context))) {
            skbContainer.mService.common2AlertVC.showLoginAlert()
        }
        TocServiceCreator
            .create(TocApiIndexService::class.java)
            .getCategorylist(1)
            .enqueue(object : Callback<TocNetBaseResponse<Array<Category>>> {
                override fun onResponse(call: Call<TocNetBaseResponse<Array<Category>>>, response: Response<TocNetBaseResponse<Array<Category>>>) {
                    if (response.body()?.code == 200 && response.body()?.data != null) {
                        model.categoryList.clear()
                        model.categoryList.addAll(response.body()!!.data!!)
                        categoryListAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailure(call: Call<TocNetBaseResponse<Array<Category>>>, t: Throwable) {
                    Log.d("键盘", "getCategorylist异常：$t")
                    skbContainer.showErr("$t")
                }
            })

    }

    /**
     * Clears the paging state and the shown contents before sending the request. Changing
     * categoryId, sonCategoryId and page also makes loadMoreData drop any older page response that
     * is still pending.
     */
    private fun requestCategoryContent(categoryId: Long, sonCategoryId: Long?) {
        returnNormalMode()
        model.page = 1
        model.categoryId = categoryId
        model.sonCategoryId = sonCategoryId
        model.hasMore = true
        model.categoryContentList.clear()
        categoryContentAdapter?.notifyDataSetChanged()

        // 根据父分类id和子分类id，请求分类下的内容
        TocServiceCreator
            .create(TocApiIndexService::class.java)
            .getCategoryContent(categoryId, sonCategoryId, 1, model.limit)
            .enqueue(object : Callback<TocNetBaseResponse<Array<CategoryContent>>> {
                override fun onResponse(call: Call<TocNetBaseResponse<Array<CategoryContent>>>, response: Response<TocNetBaseResponse<Array<CategoryContent>>>) {
                    // Non-200 responses change nothing, so the list stays empty after the clear
                    // made above.
                    if (response.body()?.code == 200) {
                        model.page = 1
                        model.categoryId = categoryId
                        model.sonCategoryId = sonCategoryId
                        if (response.body()!!.data != null) {
                            // A full page suggests there may be more. With a limit of 20, getting
                            // 20 items sets hasMore true, while getting 13 sets it false and stops
                            // further paging.
                            model.hasMore =  response.body()!!.data!!.size >= model.limit
                        } else {
                            model.hasMore = false
                        }

                        if (response.body()!!.data!= null) {
                            model.categoryContentList.clear()
                            model.categoryContentList.addAll(response.body()!!.data!!)
                            categoryContentListView = keyBorad.findViewById(R.id.category_content_lv)
                            categoryContentListView!!.addBottomSpacing(context)
                            // The adapter type string "heart" is passed to the shared
                            // CategoryContentAdapter. Blur clicks set a flag on the service to
                            // clear its cache, then open settings with "heart_" plus the big
                            // category id.
                            categoryContentAdapter = CategoryContentAdapter(context, "heart", model.categoryContentList, object : CategoryContentAdapter.OnItemClick {
                                override fun onCategoryContentItemClick(categoryId: Long, content: String) { // 分类（情绪）下的内容点击时-上屏
                                    skbContainer.mService.commitResultAuto(content)
                                }

                                override fun onBlurItemClick(bigCategoryId: Long) { // 点击模糊项时，打开设置页
                                    YiBoInputMethodService.needCleanCacheWhenTabHeart = true
                                    skbContainer.mService.launchSettings("heart_$bigCategoryId")
                                }

                                override fun onContentShareMomentClick(content: String) { // 分享到朋友圈
                                    skbContainer.mService.shareToWeChatMoments(content)
                                }
                            })
                            categoryContentListView?.adapter = categoryContentAdapter
                            categoryContentAdapter?.notifyDataSetChanged()

                            // 设置列表滚动事件的监听器
                            categoryContentListView?.setOnScrollListener(object : AbsListView.OnScrollListener {
                                override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

                                override fun onScroll(
                                    view: AbsListView?,
                                    firstVisibleItem: Int,
                                    visibleItemCount: Int,
                                    totalItemCount: Int
                                ) {
                                    // This is true when the last row is visible. For example, with
                                    // 20 items in total, 6 visible and the first visible item at
                                    // index 14, 20 - 6 == 14, so the next page is requested.
                                    if (model.hasMore && totalItemCount - visibleItemCount == firstVisibleItem) {
                                        // 当滚动到达底部时执行相应操作
                                        loadMoreData()
                                    }
                                }
                            })
                        }else {
                            model.categoryContentList.clear()
                            categoryContentAdapter?.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFailure(call: Call<TocNetBaseResponse<Array<CategoryContent>>>, t: Throwable) {
                    Log.d("键盘", "getCategorylist异常：$t")
                    skbContainer.showErr("$t")
                }
            })
    }

    /**
     * Leaves search mode and stores the ids, then updates the interaction line, which commits the
     * interaction text when tapped.
     */
    private fun clickCategory(category: Category, subCategoryId: Long? = null) {
        returnNormalMode()
        model.categoryId = category.id
        model.sonCategoryId = subCategoryId
        if (category.interaction.isEmpty()) {
            interactionTV?.visibility = View.GONE
        } else {
            interactionTV?.visibility = View.VISIBLE
            interactionTV?.text = "互动语：${category.interaction}"
            // 互动语点击时，上屏
            interactionTV?.setOnClickListener {
                skbContainer.mService.commitResultAuto(category.interaction)
            }
        }

        // The tab list is refilled from the sub-categories; with none, the tab strip is hidden.
        model.tabTitlesList.clear()
        model.tabTitlesList.addAll(category.getSonCategories())
        if (model.tabTitlesList.isNotEmpty()) {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            tabTitlesView?.layoutManager = layoutManager
            tabTitlesView?.visibility = View.VISIBLE
            tabTitleAdapter = TabTitleAdapter(model.tabTitlesList, tabTitlesContentWidth, object : TabTitleAdapter.OnItemClick {
                override fun onItemClick(sonCategory: Category?) { // 子分类点击时，请求子分类下的内容
                    requestCategoryContent(category.id, sonCategory!!.id)
                }
            })
            tabTitlesView?.adapter = tabTitleAdapter
            tabTitleAdapter?.notifyDataSetChanged()
        } else {
            tabTitlesView?.visibility = View.GONE
        }
        // The index is -1 when no sub-category id is given or when none of the tabs has that id.
        // For example, restoring sonCategoryId 7 when the tabs hold ids 5, 7 and 9 gives index 1.
        val selectedSonCategoryIndex =
            model.sonCategoryId?.let {
                model.tabTitlesList.indexOfFirst {
                    it.id == model.sonCategoryId
                }
            } ?: -1
        // With a match, no request is sent here: the tab is only marked as selected in the
        // adapter. Without one, the content is requested, and the sub-category id is null when
        // none was found.
        if (selectedSonCategoryIndex > -1) {
            // 默认选中指定子分类
            tabTitleAdapter?.selected(selectedSonCategoryIndex)
        } else {
            // 请求子分类下的内容
            requestCategoryContent(category.id, model.sonCategoryId)
        }

    }

    /**
     * Switches the panel to search mode and clears the category selection. The remain panel is
     * first decided with a count of 0, then decided again with m.num when a result exists.
     */
    fun resetSearchMode(searchKeyword: String, m: SearchHeartModel?) {
        categoryListAdapter?.resetSelectedState()
        model.isSearchMode = true
        model.searchKeyword = searchKeyword
        model.searchHeartModel = m
        val isVIP = canShowRemainNumVWhenChat(getSharedPrefs(context), 0)
        remainLL?.visibility = if (isVIP) View.VISIBLE else View.GONE
        categoryContentSearchScrollView?.visibility = View.VISIBLE

        // A null result clears the old scene items and hides both the scene row and the song row.
        if (m == null) {
            sceneLL?.removeAllViews()
            sceneLL?.visibility = View.GONE
            songLL?.visibility = View.GONE
        } else {
            remainTitle?.text = "今日剩余${m.num}次"
            val isVIP = canShowRemainNumVWhenChat(getSharedPrefs(context), m.num)
            remainLL?.visibility = if (isVIP) View.VISIBLE else View.GONE

            sceneLL?.removeAllViews()
            // A null or empty scene list counts as zero and hides the row. Otherwise one inflated
            // item per scene is added, and tapping an item commits the scene's name.
            if (m.scene?.size?: 0 > 0) {
                m.scene?.forEach { scene ->
                    val layoutSceneItem =
                        LayoutInflater.from(context).inflate(R.layout.item_search_heart_scene, null)
                    val itemScene = layoutSceneItem.findViewById<TextView>(R.id.item_scene_title)
                    itemScene?.text = scene.name
                    itemScene?.setOnClickListener {
                        skbContainer.mService.commitResultAuto(scene.name) // 上屏
                    }
                    sceneLL?.addView(layoutSceneItem)
                }
                sceneLL?.visibility = View.VISIBLE
            } else {
                sceneLL?.visibility = View.GONE
            }

            // Tapping the song commits the trimmed text that is shown, not the raw info.
            m.song?.let {
                val songTextContent = it.info
                // When the info ends with "\r\n ", that suffix is cut
                // off before the text is shown and committed.
                var songContentVal =
                    if (songTextContent.endsWith("\r\n ")) songTextContent.substring(
                        0,
                        songTextContent.length - 3
                    ) else songTextContent

                songContent?.text = songContentVal
                songContent?.setOnClickListener {
                    skbContainer.mService.commitResultAuto(songContentVal)
                }
                songLL?.visibility = View.VISIBLE
            } ?: run {
                songLL?.visibility = View.GONE
            }
        }
    }

    // 重置回正常模式
    fun returnNormalMode() {
        // Clears every part of the search state. This is why restoreData falls back to normal mode
        // once this has run, since it reads these fields.
        model.isSearchMode = false
        model.searchKeyword = null
        model.searchHeartModel = null
        remainLL?.visibility = View.GONE
        categoryContentSearchScrollView?.visibility = View.GONE
    }

    // 恢复数据
    fun restoreData() {
        // Unlike requestCategoryList, nothing is restored without a login; only the alert is
        // shown.
        if (!getIsLogin(getSharedPrefs(context))) {
            skbContainer.mService.common2AlertVC.showLoginAlert()
            return
        }
        if (model.isSearchMode) {
            val keyword = model.searchKeyword
            val searchHeartModel = model.searchHeartModel
            // Search mode is restored only when both the keyword and the result were kept; if
            // either is missing, the method returns and changes nothing.
            keyword ?: return
            searchHeartModel ?: return
            resetSearchMode(keyword, searchHeartModel)
        } else {
            // The content list is emptied before restoring, so clickCategory below loads page 1
            // again from scratch.
            tabTitleAdapter?.clearSelected()
            model.categoryContentList.clear()
            categoryContentAdapter?.notifyDataSetChanged()
            categoryListAdapter?.notifyDataSetChanged()

            val categoryId = model.categoryId
            var categoryIndex = -1
            // Only positive ids count as a selection. In every other case, setSelectedState
            // receives -1.
            if (categoryId != null && categoryId > 0L) {
                categoryIndex = model.categoryList.indexOfFirst {
                    it.id == categoryId
                }
                // Nothing more is restored if categoryList holds no category with this id, for
                // example before the category list is loaded.
                val category = model.categoryList.firstOrNull {
                    it.id == model.categoryId
                } ?: return
                // The scroll position is applied after the selection. clickCategory then rebuilds
                // the tabs and either selects the saved sub-category or requests the content.
                categoryListAdapter?.setSelectedState(categoryIndex)
                val listViewState = model.categoryListState
                listViewState?.let {
                    categoryListView?.onRestoreInstanceState(it)
                }
                clickCategory(category, model.sonCategoryId)
            } else {
                categoryListAdapter?.setSelectedState(categoryIndex)
            }
        }
    }

    /**
     * Requests page model.page + 1 for the current ids and appends the result to the list. It is
     * called from the bottom-reached check in the scroll listener.
     */
    fun loadMoreData() {
        // 当前正在加载数据时，不发起新的请求
        if (loadingView != null && loadingView!!.visibility == View.VISIBLE) {
            return
        }
        loadingView?.visibility = View.VISIBLE

        val apiIndexService = TocServiceCreator.create(TocApiIndexService::class.java)
        val requestCategoryId = model.categoryId
        val requestSonCategoryId = model.sonCategoryId
        val requestPage = model.page + 1
        // A null categoryId is sent as 0.
        apiIndexService.getCategoryContent(model.categoryId?:0, model.sonCategoryId, model.page + 1, model.limit).enqueue(object : Callback<TocNetBaseResponse<Array<CategoryContent>>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<Array<CategoryContent>>>,
                response: Response<TocNetBaseResponse<Array<CategoryContent>>>
            ) {
                // The loading view is hidden before the staleness check, so a dropped response
                // still allows the next load to start.
                loadingView?.visibility = View.GONE
                // Drops the response if the category, the sub-category or the page changed after
                // the request was sent. For example, a request for page 2 is discarded if the user
                // picked another category meanwhile, because that resets page to 1 and changes
                // categoryId.
                if (model.categoryId != requestCategoryId || model.sonCategoryId != requestSonCategoryId || model.page + 1 != requestPage) {
                    return
                }
                if (response.body()?.code == 200) {
                    // The page only advances on code 200. After any other code, the next scroll
                    // asks for the same page again.
                    model.page++
                    model.categoryId = model.categoryId
                    model.sonCategoryId = model.sonCategoryId
                    if (response.body()!!.data != null) {
                        val newData = response.body()!!.data!!
                        // The same full-page rule as for the first page: a short or null page ends
                        // the paging.
                        model.hasMore = newData.size >= model.limit
                        model.categoryContentList.addAll(newData)
                        categoryContentAdapter?.notifyDataSetChanged()
                    } else {
                        model.hasMore = false
                    }
                }
            }

            override fun onFailure(
                call: Call<TocNetBaseResponse<Array<CategoryContent>>>,
                t: Throwable
            ) {
                // On failure the page is not advanced, so a later scroll to the bottom tries the
                // same page again.
                loadingView?.visibility = View.GONE
                Log.d("键盘", "getCategorylist异常：$t")
                skbContainer.showErr("$t")
            }
        })

    }

}

/*
 * Drives a keyboard panel with two modes: a browse mode, where a left category list, optional
 * sub-category tabs and a paged content list are filled from network calls, and a search mode,
 * which shows translation, poetry, idiom and history-day cards built from a SearchHatModel. State
 * that must outlive a rebuild is kept in the shared TabHatModel: the mode flag, keyword, selected
 * category ids, page, hasMore and list contents. The views only mirror that state. initLayout must
 * run first, because it binds every view and wires the category adapter; before that, the nullable
 * view fields turn most calls into no-ops. Category taps flow from onCategoryListItemSelected into
 * clickCategory, then to requestCategoryContent, and scrolling to the end pulls further pages
 * through loadMoreData.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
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
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Chengyu
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SearchHatModel
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.AESUtils
import com.lansanex.xiaoguan.toc.utils.canShowRemainNumVWhenChat
import com.lansanex.xiaoguan.toc.utils.getFruitId
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.shareToWeChatMoments
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * context is used for inflating rows and reading preferences, skbContainer reaches the input
 * service and error display, and keyBorad is the root that every findViewById searches; model
 * defaults to a fresh TabHatModel unless a caller passes one in to keep state across instances.
 */
class TabHatV(
    var context: Context,
    var skbContainer: SkbContainer,
    var keyBorad: View,
    
    // Model
    var model: TabHatModel = TabHatModel()
) {
    // Subviews
    private var categoryListView: ListView? = null
    private var categoryContentLL: LinearLayout? = null
    private var interactionTV: TextView? = null
    private var tabTitlesView: RecyclerView? = null
    private var loadingView: LinearLayout? = null
    private var categoryContentListView: ListView? = null
    private var remainLL: LinearLayout? = null
    private var remainBtn: TextView? = null
    private var remainTitle: TextView? = null
    private var remainClose: LinearLayout? = null

    private var categoryContentSearchScrollView: ScrollView? = null
    private var categoryContentSearchLL: LinearLayout? = null
    private var translateLL: LinearLayout? = null
    private var translateTitle: TextView? = null
    private var translateContent: TextView? = null
    private var poetryLL: LinearLayout? = null
    private var poetryContainer: LinearLayout? = null
    private var poetryTitle: TextView? = null
    private var poetryContent: TextView? = null
    private var idiomContainer: LinearLayout? = null
    private var idiomLL: LinearLayout? = null
    private var idiomContentLL: LinearLayout? = null
    private var historyContainer: LinearLayout? = null
    private var historyDayLL: LinearLayout? = null
    private var historyDayContent: TextView? = null

    // Adapters
    private var categoryListAdapter: CategoryListAdapter? = null
    private var tabTitleAdapter: TabTitleAdapter? = null
    private var categoryContentAdapter: CategoryContentAdapter? = null

    // Other
    private var tabTitlesContentWidth: Double = 0.0

    /**
     * Binds every subview from keyBorad and sets initial visibility: the interaction line, tabs
     * and loading view start hidden, while the search area and remaining-count bar follow
     * model.isSearchMode, so a model carried over in search mode reappears in search mode.
     */
    fun initLayout() {
        // 初始化分类列表
        initCategoryList()
        
        // 初始化右侧内容
        categoryContentLL = keyBorad.findViewById(R.id.category_content_ll)

        // 初始化互动语
        interactionTV = keyBorad.findViewById(R.id.interaction_tv)
        interactionTV?.visibility = View.GONE

        // 初始化标题标签
        tabTitlesView = keyBorad.findViewById(R.id.tab_titles)
        tabTitlesView?.visibility = View.GONE

        // 加载更多
        loadingView = keyBorad.findViewById(R.id.loadingView)
        loadingView?.visibility = View.GONE

        // 剩余次数
        remainLL = keyBorad.findViewById(R.id.remain_ll)
        remainTitle = keyBorad.findViewById(R.id.remain_title)
        remainBtn = keyBorad.findViewById(R.id.remain_btn)
        // Click handlers live in the companion object and receive this instance explicitly through
        // the lambda.
        remainBtn?.setOnClickListener { view -> onVipButtonClick(this, view) }
        remainClose = keyBorad.findViewById(R.id.remain_close)
        remainClose?.setOnClickListener { view -> onRemainCloseClick(this, view) }

        // 检索模式下的布局
        categoryContentSearchScrollView = keyBorad.findViewById(R.id.category_content_search_scroll)
        if (model.isSearchMode) {
            // In search mode the remaining-count bar is hidden only when the decrypted stored
            // fruit id equals "3"; every other value shows it.
            remainLL?.visibility = if (AESUtils.decrypt(getFruitId(getSharedPrefs(context))) == "3") View.GONE else View.VISIBLE
            categoryContentSearchScrollView?.visibility = View.VISIBLE
        } else {
            remainLL?.visibility = View.GONE
            categoryContentSearchScrollView?.visibility = View.GONE
        }
        categoryContentSearchLL = keyBorad.findViewById(R.id.category_content_search_ll)
        
        // 翻译
        translateLL = keyBorad.findViewById(R.id.translate_ll)
        translateTitle = keyBorad.findViewById(R.id.translate_title)
        translateContent = keyBorad.findViewById(R.id.translate_content)

        // 诗词
        poetryLL = keyBorad.findViewById(R.id.poetry_ll)
        poetryTitle = keyBorad.findViewById(R.id.poetry_title)
        poetryContent = keyBorad.findViewById(R.id.poetry_content)

        // 成语
        idiomLL = keyBorad.findViewById(R.id.idiom_ll)
        idiomContentLL = keyBorad.findViewById(R.id.idiom_content_ll)

        // 历史上的今天
        historyDayLL = keyBorad.findViewById(R.id.history_day_ll)
        historyDayContent = keyBorad.findViewById(R.id.history_day_content)
    }

    // 左侧初始化
    private fun initCategoryList() {
        categoryListView = keyBorad.findViewById(R.id.category_list_view)

        val displayMetrics: DisplayMetrics = skbContainer.getResources().getDisplayMetrics()
        val sWidth: Int = displayMetrics.widthPixels
        // Read from skbContainer's resources, so it reflects the screen width; for example a
        // 1080-pixel screen gives 1080 × 0.75 − 10 = 800.0.
        tabTitlesContentWidth = sWidth.toDouble() * 0.75 - 10

        // The adapter is built over model.categoryList itself, so later updates only mutate that
        // list and call notifyDataSetChanged; the !! makes a null category from the adapter
        // callback throw.
        categoryListAdapter = CategoryListAdapter(context, model.categoryList) { category ->
            onCategoryListItemSelected(this, category!!)
        }
        categoryListView?.adapter = categoryListAdapter
        categoryListView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // Saving the list state on each scroll-state change lets restoreData put the
                // category list back at the same scroll position later.
                model.categoryListState = view?.onSaveInstanceState()
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }
        })
    }

    // ********* 事件 *********
    
    fun requestCategoryList() {
        // 先检查一下如果未登录，则提示登录
        val sharedPrefs = getSharedPrefs(context)
        // Unlike restoreData, a logged-out user only gets the alert here; the request is still
        // sent.
        if (!getIsLogin(sharedPrefs)) {
            skbContainer.mService.common2AlertVC.showLoginAlert()
        }

        // 后台请求数据
        val indexService = TocServiceCreator.create(TocApiIndexService::class.java)
        // The list is replaced, not appended, and only when the body code is 200 and data is
        // non-null; any other code leaves the old list silently in place.
        indexService.getCategorylist(2).enqueue(object : Callback<TocNetBaseResponse<Array<Category>>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<Array<Category>>>,
                response: Response<TocNetBaseResponse<Array<Category>>>
            ) {
                if (response.body()?.code == 200) {
                    response.body()!!.data?.let { data ->
                        model.categoryList.clear()
                        model.categoryList.addAll(data)
                        categoryListAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<Array<Category>>>, t: Throwable) {
                Log.d("键盘", "getCategorylist异常：$t")
                
                // Failures are logged and also shown to the user through showErr with the
                // throwable's text.
                skbContainer.showErr(t.toString())
            }
        })
    }

    // 重置检索模式
    fun resetSearchMode(searchKeyword: String, m: SearchHatModel?) {
        // Entering search mode clears the category selection and stores keyword and result in the
        // model, so restoreData can rebuild the same view later.
        categoryListAdapter?.resetSelectedState()
        model.isSearchMode = true
        model.searchKeyword = searchKeyword
        model.searchHatModel = m
        // Visibility is first decided with a count of 0, which is what stands for an empty search;
        // for a non-null result it is decided again below with m.num.
        if (canShowRemainNumVWhenChat(getSharedPrefs(context), 0)) {
            remainLL?.visibility = View.VISIBLE
        } else {
            remainLL?.visibility = View.GONE
        }
        categoryContentSearchScrollView?.visibility = View.VISIBLE
        
        // 空搜索
        if (m == null) {
            // A null result still shows the search area, but on a flat grey background with every
            // card hidden and the old idiom rows removed.
            categoryContentSearchScrollView?.setBackgroundColor(Color.parseColor("#E5E5E5"))
            translateLL?.visibility = View.GONE
            poetryLL?.visibility = View.GONE
            idiomContentLL?.removeAllViews()
            idiomLL?.visibility = View.GONE
            historyDayLL?.visibility = View.GONE

            return
        }
        categoryContentSearchScrollView?.setBackgroundResource(R.drawable.hat_search_bg)

        // 剩余次数
        remainTitle?.text = "今日剩余${m.num}次"
        if (canShowRemainNumVWhenChat(getSharedPrefs(context), m.num)) {
            remainLL?.visibility = View.VISIBLE
        } else {
            remainLL?.visibility = View.GONE
        }

        // 翻译
        if (!m.fanyi.isBlank()) {
            translateLL?.visibility = View.VISIBLE
            // The displayed text prefixes the keyword, e.g. keyword 猫 and fanyi cat give "猫 cat",
            // while a tap through onTranslateClick commits only the fanyi part.
            translateContent?.text = "$searchKeyword ${m.fanyi}"
            translateContent?.setOnClickListener { view -> onTranslateClick(this, m, view) }
        } else {
            translateLL?.visibility = View.GONE
        }

        // 诗词
        if (m.shici != null) {
            // For example title 静夜思, author 李白 and dynasty 唐 build 《静夜思》李白·唐.
            val title: String = "《${m.shici.title}》${m.shici.author}·${m.shici.dynasty}"
            var content: String = m.shici.content
            // Only the exact three-character ending of carriage return, line feed and a space is
            // trimmed; content ending in a bare carriage return and line feed is kept whole.
            if (content.endsWith("\r\n ")) {
                content = content.substring(0, content.length - 3)
            }
            poetryTitle?.text = title
            // Title and content taps both commit the same text: title, a newline, then content.
            poetryTitle?.setOnClickListener { view -> onPoetryTitleClick(this, title, content, view) }
                
            poetryContent?.text = content
            poetryContent?.setOnClickListener { view -> onPoetryContentClick(this, title, content, view) }
                
            poetryLL?.visibility = View.VISIBLE
        } else {
            poetryLL?.visibility = View.GONE
        }

        // 成语
        idiomContentLL?.removeAllViews()
        val chengyus = m.chengyu
        // Rows are rebuilt from scratch on every call; the removeAllViews just above keeps rows
        // from a previous search from piling up.
        if (m.chengyu.size > 0) {
            for (chengyu in chengyus) {
                // Inflating with a null parent means the row root's XML layout params are not
                // resolved against idiomContentLL.
                val cellView = LayoutInflater.from(context).inflate(R.layout.item_idiom, null)
                val idiomTitle: TextView? = cellView.findViewById(R.id.idiom_title)
                idiomTitle?.text = chengyu.title
                idiomTitle?.setOnClickListener { view -> onIdiomTitleClick(this, chengyu, view) }

                val idiomMeaning: TextView = cellView.findViewById(R.id.idiom_meaning)
                idiomMeaning.text = chengyu.sense
                idiomMeaning.setOnClickListener { view -> onIdiomMeaningClick(this, chengyu, view) }
                
                val idiomMeaningBtn: TextView = cellView.findViewById(R.id.idiom_meaning_btn)
                // Each button toggles only its own row's meaning, because the lambda captures that
                // row's idiomMeaning.
                idiomMeaningBtn.setOnClickListener { view -> toggleVisibility(idiomMeaning, view) }
                
                idiomContentLL?.addView(cellView)
            }
            idiomLL?.visibility = View.VISIBLE
        } else {
            idiomLL?.visibility = View.GONE
        }
        
        // 历史上的今天
        if (!m.history_day.isBlank()) {
            historyDayContent?.text = m.history_day
            historyDayContent?.setOnClickListener { view -> onHistoryDayClick(this, m, view) }
                
            historyDayLL?.visibility = View.VISIBLE
        } else {
            historyDayLL?.visibility = View.GONE
        }
    }

    // 恢复数据
    fun restoreData() {
        // 先检查一下如果未登录，则提示登录
        val sharedPrefs = getSharedPrefs(context)
        // A logged-out user gets the alert and nothing is restored, leaving the views as they
        // were.
        if (!getIsLogin(sharedPrefs)) {
            skbContainer.mService.common2AlertVC.showLoginAlert()
            return
        }

        if (model.isSearchMode) {
            // Search mode with a missing keyword or result restores nothing and leaves the current
            // views unchanged.
            if (null != model.searchKeyword && null != model.searchHatModel) {
                resetSearchMode(model.searchKeyword!!, model.searchHatModel!!)
            }
        } else {
            // Browse mode first empties the tab selection and content list, then replays the saved
            // category through clickCategory.
            tabTitleAdapter?.clearSelected()
            model.categoryContentList.clear()
            categoryContentAdapter?.notifyDataSetChanged()
            categoryListAdapter?.notifyDataSetChanged()

            // Only a saved id greater than 0 is restored; a null or non-positive id falls through
            // to clearing the selection.
            model.categoryId?.let { categoryId ->
                if (categoryId > 0) {
                    // The index and the category come from two separate searches. If the id is
                    // absent, the selection is cleared before index is used.
                    val index = model.categoryList.indexOfFirst { it.id == categoryId }
                    // 找不到对应分类时清除选中
                    val category = model.categoryList.firstOrNull { it.id == categoryId } ?: run {
                        categoryListAdapter?.setSelectedState(-1)
                        return
                    }
                    categoryListAdapter?.setSelectedState(index)
                    model.categoryListState?.let { savedState ->
                        categoryListView?.onRestoreInstanceState(savedState)
                    }
                    // Passing the saved sonCategoryId lets clickCategory look for the same tab
                    // again.
                    clickCategory(category, model.sonCategoryId)
                    return
                }
            }

            // The value -1 is what this class passes to the adapter when nothing should be
            // selected.
            categoryListAdapter?.setSelectedState(-1)
        }
    }

    // 退出检索模式
    fun returnNormalMode() {
        // Clears search state without touching the category content, so hiding the search scroll
        // view uncovers the browse content as it was.
        model.isSearchMode = false
        model.searchKeyword = null
        model.searchHatModel = null
        remainLL?.visibility = View.GONE
        categoryContentSearchScrollView?.visibility = View.GONE
    }

    // ********* 基础方法 *********

    // 点击分类后
    private fun clickCategory(category: Category, subCategoryId: Long? = null) {
        // Leaving search mode first keeps restoreData from bringing back old search results after
        // a category tap.
        returnNormalMode()
        
        // The ids are written here as well as in requestCategoryContent, so the model holds them
        // even when a restored tab is selected without a direct request.
        model.categoryId = category.id
        model.sonCategoryId = subCategoryId

        // 互动语
        if (category.interaction.isEmpty()) {
            interactionTV?.visibility = View.GONE
        } else {
            interactionTV?.visibility = View.VISIBLE
            interactionTV?.text = "互动语：${category.interaction}"
            interactionTV?.setOnClickListener { view -> onInteractionClick(this, category, view) }
        }

        // 处理标签
        model.tabTitlesList.clear()
        model.tabTitlesList.addAll(category.getSonCategories())
        if (model.tabTitlesList.size > 0) {
            // A new horizontal layout manager and adapter are created on every category tap; the
            // adapter is given model.tabTitlesList, which was just refilled.
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            tabTitlesView?.layoutManager = linearLayoutManager
            tabTitlesView?.visibility = View.VISIBLE
            
            tabTitleAdapter = TabTitleAdapter(model.tabTitlesList, tabTitlesContentWidth, object : TabTitleAdapter.OnItemClick {
                override fun onItemClick(sonCategory: Category?) {
                    // Tab taps always request with the enclosing category's id; a null sonCategory
                    // throws.
                    requestCategoryContent(category.id, sonCategory!!.id)
                }
            })
            tabTitlesView?.adapter = tabTitleAdapter
            tabTitleAdapter?.notifyDataSetChanged()
        } else {
            tabTitlesView?.visibility = View.GONE
        }

        // 查找要选中的标签索引
        var selectedIndex = -1
        // Matching is by id rather than position, e.g. tabs with ids 7, 9 and 12 and a saved id of
        // 9 give index 1; a saved id not among them leaves -1.
        val restoreSonCategoryId = model.sonCategoryId
        if (null != restoreSonCategoryId) {
            for ((index, sonCategory) in model.tabTitlesList.withIndex()) {
                if (sonCategory.id == restoreSonCategoryId) {
                    selectedIndex = index
                    break
                }
            }
        }
        // A matched tab is handed to the adapter; otherwise content is requested directly with
        // model.sonCategoryId, which may be null for the whole category.
        if (selectedIndex > -1) {
            tabTitleAdapter?.selected(selectedIndex)
        } else {
            requestCategoryContent(category.id, model.sonCategoryId)
        }
    }

    // 请求大分类的分类列表
    private fun requestCategoryContent(categoryId: Long, sonCategoryId: Long?) {
        // 切换分类时，如果是在检索模式，则退出检索模式
        returnNormalMode()

        // The model is reset to page 1 with hasMore true and an empty list before the request, so
        // the old content disappears at once.
        model.page = 1
        model.categoryId = categoryId
        model.sonCategoryId = sonCategoryId
        model.hasMore = true
        model.categoryContentList.clear()
        categoryContentAdapter?.notifyDataSetChanged()

        val indexService = TocServiceCreator.create(TocApiIndexService::class.java)
        // Page 1 is requested explicitly; loadMoreData later asks for page + 1.
        indexService.getCategoryContent(categoryId, sonCategoryId, 1, model.limit).enqueue(object : Callback<TocNetBaseResponse<Array<CategoryContent>>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<Array<CategoryContent>>>,
                response: Response<TocNetBaseResponse<Array<CategoryContent>>>
            ) {
                if (response.body()?.code == 200) {
                    model.page = 1
                    model.categoryId = categoryId
                    model.sonCategoryId = sonCategoryId
                    
                    // hasMore stays true only for a full page, e.g. with limit 20 a page of 20
                    // items may have successors, while 13 items or null data end paging.
                    response.body()!!.data?.let { data ->
                        model.hasMore = data.size >= model.limit
                    } ?: run {
                        model.hasMore = false
                    }

                    response.body()!!.data?.let { data ->
                        model.categoryContentList.clear()
                        model.categoryContentList.addAll(data)
                        // List view lookup, bottom spacing, adapter and scroll listener are all
                        // set up again on each successful first page, replacing any adapter from
                        // an earlier category.
                        categoryContentListView = keyBorad.findViewById(R.id.category_content_lv)
                        categoryContentListView!!.addBottomSpacing(context)
                        
                        categoryContentAdapter = CategoryContentAdapter(context, "hat", model.categoryContentList, object : CategoryContentAdapter.OnItemClick {
                            // Blurred items set a static flag on the service class and open app
                            // settings with a key of hat_ plus the category id, e.g. hat_42.
                            override fun onBlurItemClick(bigCategoryId: Long) {
                                // 标记需要清空缓存
                                YiBoInputMethodService.needCleanCacheWhenTabHat = true
                                // 跳转APP设置页面
                                skbContainer.mService.launchSettings("hat_$bigCategoryId")
                            }

                            // The categoryId argument is not read; only the content text is
                            // committed.
                            override fun onCategoryContentItemClick(categoryId: Long, content: String) {
                                // 输出答案
                                skbContainer.mService.commitResultAuto(content)
                            }
                            
                            override fun onContentShareMomentClick(content: String) {
                                skbContainer.mService.shareToWeChatMoments(content)
                            }
                        })
                        categoryContentListView?.adapter = categoryContentAdapter
                        categoryContentAdapter?.notifyDataSetChanged()

                        categoryContentListView?.setOnScrollListener(object : AbsListView.OnScrollListener {
                            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                            }

                            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                                // Fires once the last row is on screen, e.g. 30 items with 8
                                // visible reach the end at firstVisibleItem 22; onScroll runs
                                // repeatedly, so loadMoreData has its own in-flight check.
                                if (model.hasMore && (totalItemCount - visibleItemCount) == firstVisibleItem) {
                                    loadMoreData()
                                }
                            }
                        })
                    } ?: run {
                        // Null data on a 200 response empties the list rather than keeping the
                        // previous content.
                        model.categoryContentList.clear()
                        categoryContentAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<Array<CategoryContent>>>, t: Throwable) {
                Log.d("键盘", "getCategorylist异常：$t")
                
                skbContainer.showErr(t.toString())
            }
        })
    }
    
    // 刷新数据（广告回调
    fun refreshWhenAD() {
        // Only redraws the existing rows; nothing is fetched again.
        categoryContentAdapter?.notifyDataSetChanged()
    }

    // 加载更多
    fun loadMoreData() {
        // The loading view's visibility doubles as the in-flight flag, so a second call during a
        // request returns at once.
        if (loadingView?.visibility == View.VISIBLE) return
        loadingView?.visibility = View.VISIBLE

        val indexService = TocServiceCreator.create(TocApiIndexService::class.java)
        // Category ids and target page are captured now so the response can be checked against the
        // model when it arrives.
        val requestCategoryId = model.categoryId
        val requestSonCategoryId = model.sonCategoryId
        val requestPage = model.page + 1
        indexService.getCategoryContent(model.categoryId ?: 0, model.sonCategoryId, model.page + 1, model.limit).enqueue(object : Callback<TocNetBaseResponse<Array<CategoryContent>>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<Array<CategoryContent>>>,
                response: Response<TocNetBaseResponse<Array<CategoryContent>>>
            ) {
                loadingView?.visibility = View.GONE
                // A response is dropped when the category, sub-category or page changed meanwhile,
                // e.g. a tab switch resets page to 1, so a requestPage of 3 no longer equals 1 +
                // 1.
                if (model.categoryId != requestCategoryId || model.sonCategoryId != requestSonCategoryId || model.page + 1 != requestPage) {
                    return
                }
                if (response.body()?.code == 200) {
                    // The page advances only on code 200; a failed page leaves it unchanged, so
                    // the next scroll to the end asks for the same page again.
                    model.page = model.page + 1
                    model.categoryId = model.categoryId
                    model.sonCategoryId = model.sonCategoryId
                    
                    response.body()!!.data?.let { data ->
                        model.hasMore = data.size >= model.limit
                    } ?: run {
                        model.hasMore = false
                    }

                    // Items are appended here, whereas requestCategoryContent replaces the whole
                    // list.
                    response.body()!!.data?.let { data ->
                        model.categoryContentList.addAll(data)
                        categoryContentAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<Array<CategoryContent>>>, t: Throwable) {
                loadingView?.visibility = View.GONE
                Log.d("键盘", "getCategorylist异常：$t")
                
                skbContainer.showErr(t.toString())
            }
        })
    }
    
    /**
     * Handlers take the TabHatV instance explicitly; none of them reads the clicked-view
     * parameter.
     */
    companion object {
        private fun onCategoryListItemSelected(v: TabHatV, category: Category) {
            v.clickCategory(category)
        }

        private fun toggleVisibility(view: TextView, view1: View) {
            // Flips the meaning text between GONE and VISIBLE; an INVISIBLE view is treated as
            // shown and becomes GONE.
            if (view.getVisibility() == View.GONE) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
        
        private fun onInteractionClick(v: TabHatV, category: Category, view1: View) {
            // Commits the raw interaction text, without the prefix that clickCategory adds to the
            // label.
            v.skbContainer.mService.commitResultAuto(category.interaction)
        }
        
        private fun onPoetryTitleClick(v: TabHatV, title: String, content: String, view1: View) {
            v.skbContainer.mService.commitResultAuto("$title\n$content")
        }
        
        private fun onPoetryContentClick(v: TabHatV, title: String, content: String, view1: View) {
            v.skbContainer.mService.commitResultAuto("$title\n$content")
        }
        
        private fun onIdiomTitleClick(v: TabHatV, chengyu: Chengyu, view: View) {
            v.skbContainer.mService.commitResultAuto(chengyu.title)
        }
        
        private fun onIdiomMeaningClick(v: TabHatV, chengyu: Chengyu, view: View) {
            v.skbContainer.mService.commitResultAuto(chengyu.sense)
        }

        private fun onTranslateClick(v: TabHatV, model: SearchHatModel, view2: View) {
            v.skbContainer.mService.commitResultAuto(model.fanyi)
        }
        
        /**
         * Opening the VIP screen also leaves search mode and switches the container back to the
         * normal keyboard.
         */
        private fun onVipButtonClick(v: TabHatV, view: View) {
            v.skbContainer.mService.launchAppVIPActivity()
            v.returnNormalMode()
            v.skbContainer.changeToKeyboardForNormal()
        }
        
        private fun onHistoryDayClick(v: TabHatV, model: SearchHatModel, view2: View) {
            v.skbContainer.mService.commitResultAuto(model.history_day)
        }
        
        private fun onRemainCloseClick(v: TabHatV, view: View) {
            // The bar stays hidden only until resetSearchMode or initLayout decides its visibility
            // again.
            v.remainLL?.visibility = View.GONE
        }
    }
}

/*
 * Runs a paged quick search inside the input method and shows the results in a panel.
 * startQuickSearch stores the keyword and endpoint type, increments a generation counter and
 * requests page 1. Scrolling to the bottom requests the next page through loadMoreData and
 * startLoad. Each response that is not stale updates one shared FastSearchPage that the adapter
 * renders, and it decides whether the results panel, the remaining-count bar or the alert is
 * shown. Taps on adapter items are forwarded to the service, which commits text, sends pictures or
 * opens dialogs and floating windows.
 */
package com.lansanex.xiaoguan.toc.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.SendPictureMode
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.adapter.FastSearchAdapter
import com.lansanex.xiaoguan.toc.adapter.FastSearchItemClickListener
import com.lansanex.xiaoguan.toc.components.BottomSpacingItemDecoration
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchPage
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.KeyboardTapMode
import com.lansanex.xiaoguan.toc.utils.SharedPreferencesUtils
import com.lansanex.xiaoguan.toc.utils.canShowRemainNumVWhenChat
import com.lansanex.xiaoguan.toc.utils.getKeyboardRMBStretchHeight
import com.lansanex.xiaoguan.toc.utils.getKeyboardTapMode
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setContainerViewHeight
import com.lansanex.xiaoguan.toc.shareToWeChatMoments
import com.lansanex.xiaoguan.toc.sendPicture
import com.lansanex.xiaoguan.toc.copy
import com.lansanex.xiaoguan.toc.searchChat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All views are looked up under superContainer in init, so that layout must contain every id used
 * here before construction.
 */
class QuickSearchVC(
    var context: Context,
    var superContainer: LinearLayout,
    var service: YiBoInputMethodService
) {
    /**
     * The alert box is shown by showAlert when a search returns no items or fails, and it is
     * closed by its own button.
     */
    private lateinit var alertV: LinearLayout
    private lateinit var alertTitle: TextView
    private lateinit var alertContent: TextView
    private lateinit var alertQuickSearch2Btn: TextView
    private lateinit var alertOtherBtn: TextView

    /**
     * Its visibility is the only thing isVisiable reports.
     */
    lateinit var fastSearchContainer: LinearLayout

    lateinit var fastSearchRV: RecyclerView
    /**
     * Passed to the adapter in init; startLoad changes its lists in place and then notifies the
     * adapter, instead of building a new page object.
     */
    lateinit var fastSearch: FastSearchPage
    lateinit var fastSearchAdapter: FastSearchAdapter
    /**
     * Set to true only by a response that has at least one item, and cleared at the start of every
     * non-stale response or failure; returnLastQuickSearch does nothing while it is false.
     */
    var canReturn: Boolean = false

    private lateinit var remainLL: LinearLayout
    private lateinit var remainTitle: TextView
    private lateinit var remainBtn: TextView
    private lateinit var remainClose: LinearLayout

    /**
     * Set by startLoad and cleared by every callback that is not stale, so the scroll listener
     * cannot ask for another page while one is pending.
     */
    private var isLoading = false  // 标记是否正在加载

    /**
     * The keyword and endpoint type of the latest search; the alert buttons reuse the keyword.
     */
    private var keyword: String = ""
    private var interfaceType = 1
    /**
     * Recomputed from scene_list size against scene_list_count on each successful page.
     */
    private var hasMore: Boolean = true
    /**
     * The last page applied by a callback; loadMoreData asks for the page after it.
     */
    private var currentPage: Int = 1
    /**
     * Incremented by every startQuickSearch; startLoad captures it so that callbacks from an older
     * search can tell they are stale.
     */
    private var searchGeneration: Int = 0

    init {

        alertV = superContainer.findViewById(R.id.ll_quick_search_alert)
        alertTitle = superContainer.findViewById(R.id.quick_search_alert_title)
        alertContent = superContainer.findViewById(R.id.quick_search_alert_content)
        alertQuickSearch2Btn = superContainer.findViewById(R.id.quick_search2_btn)
        alertOtherBtn = superContainer.findViewById(R.id.quick_search_other_btn)

        fastSearchContainer = superContainer.findViewById(R.id.ll_fast_search)

        fastSearchRV = superContainer.findViewById(R.id.rv_fast_search)
        fastSearchRV.addItemDecoration(BottomSpacingItemDecoration(context))
        fastSearch = FastSearchPage()
        fastSearchAdapter = FastSearchAdapter(fastSearch, object : FastSearchItemClickListener {
            override fun contentShareMomentClick(text: String) {
                //3.仅分享文字
                service.shareToWeChatMoments(text)
            }

            // This overload carries a picture path, so the picture is sent in Moments mode with
            // the text attached.
            override fun contentShareMomentClick(path: String, text: String) {
                //1.仅分享图片
                service.sendPicture(path, SendPictureMode.Moments(text))
            }

            override fun fastSearchOnImageClick(url: String) {
                service.sendPicture(url, SendPictureMode.Direct)
            }

            // The tap mode is read from preferences on every tap, so a changed setting applies at
            // once. RETURN_TAB_KEYBOARD commits the text, resets the service, switches to the
            // keyboard tab and hides the panels; any other mode only commits, and the results stay
            // open for more picks.
            override fun onItemClick(text: String) {
                val mode = getKeyboardTapMode(getSharedPrefs(service))
                if (mode == KeyboardTapMode.RETURN_TAB_KEYBOARD) {
                    Log.d("QuickSearchVC", "回到键盘页")
                    service.commitResultText(text)
                    service.resetToIdleState()
                    service.mCandidatesContainer.tapTabKeyboard()
                    hideContainer()
                } else {
                    Log.d("QuickSearchVC", "留在当前页")
                    service.commitResultText(text)
                }
            }

            override fun searchKeywordOnAddOrModify(
                belongScenceId: Long,
                id: Long,
                key: String,
                value: String,
                imageInfos: ArrayList<ImageInfo>
            ) {
                // The panels are hidden before the edit dialog opens, so the two are not shown at
                // the same time.
                hideContainer()
                service.launchSkillDialog(belongScenceId, id, key, value, imageInfos)
            }

            override fun searchKeywordOnShow(id: Long, type: Int, value: String) {
                hideContainer()
                // Copies the entry first, then shows it in the keyboard's floating window.
                service.copy(id, type)
                service.mSkbContainer.showFloatingWindow(id, type, value)
            }
        })
        fastSearchRV.adapter = fastSearchAdapter

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        fastSearchRV.layoutManager = layoutManager

        // Acts as the paging trigger; nothing else loads later pages.
        fastSearchRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Log.d("QuickSearchVC", "addOnScrollListener: $dx, $dy, isLoading:${isLoading}, hasMore:${hasMore}")
                // 获取 RecyclerView 的布局管理器
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

                // 如果没有正在加载并且还有更多数据，自动加载更多
                if (layoutManager != null && !isLoading && hasMore) {
                    val visibleItemCount = layoutManager.childCount  // 可见项的数量
                    val totalItemCount = layoutManager.itemCount  // 总项数
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()  // 第一个可见项的位置
                    Log.d("QuickSearchVC", "addOnScrollListener: $visibleItemCount, $firstVisibleItemPosition, $totalItemCount")

                    // 如果滚动到底部时，加载更多数据
                    // 如果滑动到底部
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        loadMoreData()  // 加载更多数据
                    }
                }
            }
        })

        remainLL = superContainer.findViewById(R.id.remain_ll)
        // Hidden until a response decides, through canShowRemainNumVWhenChat, whether to show it.
        remainLL.visibility = View.GONE
        remainTitle = superContainer.findViewById(R.id.remain_title)
        remainBtn = superContainer.findViewById(R.id.remain_btn)
        // The click handlers live in the companion and receive this instance explicitly, so they
        // can reach its private views.
        remainBtn.setOnClickListener { onVipButtonClick(this, it) }
        remainClose = superContainer.findViewById(R.id.remain_close)
        remainClose.setOnClickListener { onRemainCloseClick(this, it) }

        val alertBtn = superContainer.findViewById<View>(R.id.quick_search_alert_btn)
        alertBtn.setOnClickListener { onAlertCloseClick(this, it) }

        alertQuickSearch2Btn.setOnClickListener {
            onQuickSearchClick(
                this,
                it
            )
        }
        alertOtherBtn.setOnClickListener { onSearchChatClick(this, it) }
    }


    /**
     * 隐藏所有容器
     */
    fun hideContainer() {
        // Also hides the service's floating buttons, which returnLastQuickSearch and a successful
        // response show together with the results.
        service.floatingBtnsVC.hideContainer()
        fastSearchContainer.visibility = View.GONE
        remainLL.visibility = View.GONE
        alertV.visibility = View.GONE
    }

    fun isVisiable(): Boolean {
        return fastSearchContainer.visibility == View.VISIBLE
    }

    /**
     * currentPage changes only when a response arrives, so calls made before then would request
     * the same page again; the isLoading check in the scroll listener prevents this.
     */
    fun loadMoreData() {
        startLoad(page = currentPage + 1)
    }

    /**
     * 重置快速搜索容器高度
     */
    fun resetContainerHeight() {
        val sharedPreferences = SharedPreferencesUtils.getSharedPreferences(context)
        // The height comes from the stored stretch height of the small keyboard.
        val height = getKeyboardRMBStretchHeight(sharedPreferences)// 小键盘拉伸高度
        fastSearchContainer.setContainerViewHeight(height.toFloat())
    }

    /**
     * 返回上次搜索结果
     */
    fun returnLastQuickSearch() {
        // Shows again whatever fastSearch still holds, without a network request.
        if (canReturn) {
            resetContainerHeight()

            fastSearchContainer.visibility = View.VISIBLE
            service.floatingBtnsVC.showContainer()
        }
    }

    /**
     * 设置快速搜索容器高度
     */
    fun setContainerHeight(height: Float) {
        fastSearchContainer.setContainerViewHeight(height)
    }

    /**
     * The interfaceType parameter hides the field with the same name. Type 2 hides both buttons,
     * because the retry button already switches to type 2; otherwise the retry button is shown and
     * the second button appears only when isShowOtherBtn is true.
     */
    fun showAlert(text: String, isShowOtherBtn: Boolean = false, interfaceType: Int) {
        alertTitle.text = "提示"
        alertContent.text = text
        alertV.visibility = View.VISIBLE
        if (interfaceType == 2) {
            alertQuickSearch2Btn.visibility = View.GONE
            alertOtherBtn.visibility = View.GONE
        } else {
            alertQuickSearch2Btn.visibility = View.VISIBLE
            if (isShowOtherBtn) {
                alertOtherBtn.visibility = View.VISIBLE
            } else {
                alertOtherBtn.visibility = View.GONE
            }
        }
    }

    fun startLoad(page: Int) {
        isLoading = true
        // Captured before the request, so the callbacks can compare it with the counter as it is
        // when they run.
        val generation = searchGeneration
        // With a blank keyword no request is sent.
        if (keyword.isNotBlank()) {
            val httpService = TocServiceCreator.create(TocApiIndexService::class.java)
            // Type 2 uses fastSearchPage2; every other value uses fastSearchPage. Both ask for 20
            // items per page.
            val call: Call<TocNetBaseResponse<FastSearchPage>> = if (interfaceType == 2) {
                httpService.fastSearchPage2(keyword, page, 20)
            } else {
                httpService.fastSearchPage(keyword, page, 20)
            }

            call.enqueue(object : Callback<TocNetBaseResponse<FastSearchPage>> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(
                    call: Call<TocNetBaseResponse<FastSearchPage>>, response: Response<TocNetBaseResponse<FastSearchPage>>
                ) {
                    // A response that belongs to an earlier search is ignored.
                    if (generation != searchGeneration) return
                    // Cleared before the response is examined, so only a page with items makes the
                    // last results returnable again.
                    canReturn = false
                    // Requires an HTTP success and a non-null data field; anything else goes to
                    // the alert that includes the second button.
                    if (response.isSuccessful && response.body()?.data != null) {
                        val responseData = response.body()!!

                        val yeboResponseData: FastSearchPage = responseData.data!!
                        // A successful response with no items is treated like an empty search: the
                        // panels are hidden and the server message is shown without the second
                        // button.
                        if (yeboResponseData.itemsCount() > 0) {
                            canReturn = true
                            service.floatingBtnsVC.showContainer()
                            resetContainerHeight()
                            fastSearchContainer.visibility = View.VISIBLE
                            // scene_list is cleared only on page 1, so later pages append to it.
                            // The other three lists are cleared on every page and refilled only
                            // when the scenes are complete.
                            if (page == 1) {
                                fastSearch.scene_list?.clear()//先清空原有数据
                            }
                            fastSearch.hi_chat_list?.clear()//先清空原有数据
                            fastSearch.parenting_list?.clear()//先清空原有数据
                            fastSearch.hi_chat_script_list?.clear()//先清空原有数据

                            yeboResponseData.scene_list?.let { sceneList ->
                                var indexIn3 = fastSearch.scene_list?.size ?: 0
                                sceneList.forEach {
                                    if (it.user_id == 0L) {
                                        it.isType3 = true
                                        it.indexInType3 = indexIn3
                                        indexIn3++
                                    }
                                }
                                fastSearch.scene_list?.addAll(sceneList)//追加新数据
                            }
                            fastSearch.scene_list_count = yeboResponseData.scene_list_count
                            Log.d(
                                "QuickSearchVC",
                                "fastSearch.scene_list!!.size: ${fastSearch.scene_list!!.size}, astSearch.scene_list_count: ${fastSearch.scene_list_count}"
                            )
                            // For example, 40 loaded of 45 gives true and paging goes on; 45 of 45
                            // gives false, which stops the scroll trigger and appends the other
                            // lists below.
                            hasMore = fastSearch.scene_list!!.size < fastSearch.scene_list_count
                            if (!hasMore) {//最后一页了 caht和对话技巧 才会有数据
                                yeboResponseData.hi_chat_list?.let {
                                    fastSearch.hi_chat_list?.addAll(it)//追加新数据
                                }
                                yeboResponseData.parenting_list?.let {
                                    fastSearch.parenting_list?.addAll(it)//追加新数据
                                }
                                yeboResponseData.hi_chat_script_list?.let {
                                    fastSearch.hi_chat_script_list?.addAll(it)//追加新数据
                                }
                            }
                            // The whole data set is refreshed, because the lists may have been
                            // cleared as well as appended.
                            fastSearchAdapter.notifyDataSetChanged()

                            // The remaining count comes from the same response, so it refreshes
                            // with every page.
                            remainTitle.text = "今日剩余${yeboResponseData.num}次"
                            remainLL.visibility = if (canShowRemainNumVWhenChat(getSharedPrefs(context), yeboResponseData.num)) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }

                            // All three branches store the page and clear isLoading, so an empty
                            // or failed page still moves currentPage forward.
                            currentPage = page
                            isLoading = false
                        } else {
                            hideContainer()
                            response.body()?.run {
                                // The alert text is the server's msg; without a body no alert
                                // appears, but the panels stay hidden.
                                showAlert(text = this.msg, interfaceType = interfaceType)
                            }
                            currentPage = page
                            isLoading = false
                        }
                    } else {
                        // An HTTP error or missing data hides everything and offers both buttons,
                        // including the chat search.
                        hideContainer()
                        //null pointer check
                        response.body()?.run {
                            showAlert(
                                text = this.msg, true, interfaceType = interfaceType
                            )
                        }
                        currentPage = page
                        isLoading = false
                    }
                }

                override fun onFailure(call: Call<TocNetBaseResponse<FastSearchPage>>, t: Throwable) {
                    // Stale failures are ignored like stale responses. Other failures are only
                    // logged: the visible panels keep their state, but the old results can no
                    // longer be returned to.
                    if (generation != searchGeneration) return
                    // 处理错误
                    Log.d("快速搜索：", t.toString())
                    canReturn = false
                    isLoading = false
                }
            })
        }
    }

    fun startQuickSearch(searchText: String, type: Int) {
        keyword = searchText
        interfaceType = type
        // Incrementing the generation makes every pending callback from an earlier search return
        // without changing anything.
        searchGeneration++
        val page = 1
        // Page 1 clears scene_list in the response, so a new search never mixes with old results.
        startLoad(page)
    }

    companion object {
        /**
         * Retries the same keyword through the type-2 endpoint; the alert that results then hides
         * its own buttons.
         */
        private fun onQuickSearchClick(quickSearchVC: QuickSearchVC, view: View) {
            quickSearchVC.hideContainer()
            if (quickSearchVC.keyword.isNotBlank()) {
                quickSearchVC.startQuickSearch(quickSearchVC.keyword, 2)
            }
        }

        /**
         * Hides only the remaining-count bar; the results stay open.
         */
        private fun onRemainCloseClick(quickSearchVC: QuickSearchVC, view: View) {
            quickSearchVC.remainLL.visibility = View.GONE
        }

        private fun onAlertCloseClick(quickSearchVC: QuickSearchVC, view: View) {
            quickSearchVC.alertV.visibility = View.GONE
        }

        /**
         * Opens the membership screen and closes all panels.
         */
        private fun onVipButtonClick(quickSearchVC: QuickSearchVC, view: View) {
            quickSearchVC.service.launchAppVIPActivity()
            quickSearchVC.hideContainer()
        }

        /**
         * Switches the keyboard to chat mode before searching the chat for the same keyword; with
         * a blank keyword only the switch happens.
         */
        private fun onSearchChatClick(quickSearchVC: QuickSearchVC, view: View) {
            quickSearchVC.hideContainer()
            quickSearchVC.service.mSkbContainer.changeToKeyboardForChat()

            if (quickSearchVC.keyword.isNotBlank()) {
                quickSearchVC.service.searchChat(quickSearchVC.keyword)
            }
        }
    }

}

/*
 * Drives the keyboard's picture tab: a keyword list, a strip of scene titles, a list of entries
 * for the chosen scene, and an optional grid of photos from the device. Picking a keyword stores
 * it in the model and calls refreshContent(). That clears the entries, fetches the scenes for the
 * keyword, fills the title strip, then fetches and flattens the first scene's entries into
 * model.contentList. The model's lists are handed to the adapters by reference in initLayout, so
 * every refresh changes them in place and then calls notifyDataSetChanged; initLayout must
 * therefore run before anything else. The album path checks storage permission, then reads
 * 30-image pages from MediaStore and groups them into date headers followed by photos.
 */
package com.lansanex.xiaoguan.toc.view

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.SendPictureMode
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.adapter.AlbumAndDateAdapter
import com.lansanex.xiaoguan.toc.adapter.AlbumItem
import com.lansanex.xiaoguan.toc.adapter.RMBContentAdapter
import com.lansanex.xiaoguan.toc.adapter.RMBListAdapter
import com.lansanex.xiaoguan.toc.adapter.RMBTabTitleAdapter
import com.lansanex.xiaoguan.toc.adapter.SpacesItemDecoration3
import com.lansanex.xiaoguan.toc.components.BottomSpacingItemDecoration
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordItemResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Scene
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.KeyboardAlbumMode
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getKeyboardAlbumMode
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setContainerViewHeight
import com.lansanex.xiaoguan.toc.requestStorePermission
import com.lansanex.xiaoguan.toc.sendPictureFromDisk
import com.lansanex.xiaoguan.toc.shareToWeChatMoments
import com.lansanex.xiaoguan.toc.setCommonPhrase
import com.lansanex.xiaoguan.toc.sendPicture
import com.lansanex.xiaoguan.toc.copy
import com.lansanex.xiaoguan.toc.deleteSubScene
import com.lansanex.xiaoguan.toc.showAIModeNotFoundAlert
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the view references found in initLayout plus a TabAlbumModelCover whose lists and
 * selection back every adapter. Passing in an existing model lets a new instance start from that
 * model's keywords, titles and contents.
 */
@SuppressLint("CutPasteId", "NotifyDataSetChanged")
class TabAlbumCoverV (
    var context: Context,
    var keyBorad: View,
    var service: YiBoInputMethodService,
    var model: TabAlbumModelCover = TabAlbumModelCover()
) {
    /**
     * Root of the tab, toggled by show/hide and sized by setContainerHeight.
     */
    private var containerll: LinearLayout? = null
    private var addBtn: LinearLayout? = null
    private var albumBtn: LinearLayout? = null
    private var albumTV: TextView? = null
    /**
     * Keyword list; its scroll state is written to model.keywordListState on every scroll-state
     * change and restored in restoreData.
     */
    private var keywordLV: ListView? = null
    private var keywordListAdapter: RMBListAdapter? = null
    /**
     * Horizontal strip of scene titles, made visible only when there is more than one scene.
     */
    var rmbTitlesRV: RecyclerView? = null
    var rmbTabTitleAdapter : RMBTabTitleAdapter? = null
    private var contentLL: LinearLayout? = null
    private var contentRV: RecyclerView? = null
    /**
     * Shown by refreshContent() and hidden when the scene-list request or the per-scene request
     * finishes.
     */
    private var loadingView : LinearLayout? = null
    private var contentAdapter: RMBContentAdapter? = null
    private var albumRV: RecyclerView? = null
    private var albumAdapter: AlbumAndDateAdapter? = null
    /**
     * Backs the album adapter and is changed in place, so the adapter only needs a notify; it
     * holds date items and photo items interleaved.
     */
    private val albumItems = ArrayList<AlbumItem>()
    /**
     * 1-based number of the last album page loaded; reaching the bottom of the grid asks for
     * currentPage + 1.
     */
    private var currentPage = 1

    /**
     * dateAdded is in milliseconds, taken from the DATE_MODIFIED seconds times 1000; path is a
     * content URI string on Android R and later for page 1, otherwise a file path.
     */
    data class ImageData(
        val path: String,
        val dateAdded: Long
    )

    /**
     * Starts a full reload for the selected keyword: the entries and title strip disappear and the
     * loading view shows until the requests end. The list is cleared and notified first so old
     * entries of another keyword are never shown while loading.
     */
    private fun refreshContent(){
        // 清空列表
        model.contentList.clear()
        // 隐藏标题rv
        rmbTitlesRV?.visibility = View.GONE
        // 隐藏内容rv
        contentRV?.visibility = View.GONE
        //刷新content的adapter
        contentAdapter?.notifyDataSetChanged()
        loadingView?.visibility = View.VISIBLE
        /**
         * Content is shown again only by refreshContent(scene); if this request fails or yields no
         * scenes, no second request runs and contentRV stays hidden.
         */
        refreshBigScenes()
    }

    /**
     * Asks the server for the scenes of model.selectedKeyWordText; on a usable answer it sets the
     * titles and loads the first scene's entries.
     */
    private fun refreshBigScenes(){
        val logTag = "TabPictureV"


        TocServiceCreator.create(
            TocApiIndexService::class.java).getSceneListByKeyword(model.selectedKeyWordText).enqueue(object :
            Callback<TocNetBaseResponse<Array<Scene>>> {
            override fun onResponse(call: Call<TocNetBaseResponse<Array<Scene>>>,response: Response<TocNetBaseResponse<Array<Scene>>>) {
                // Each of the three failure branches (bad response, null data, empty array)
                // empties the title strip, logs, and shows response.message() through showErr.
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.data != null) {
                        val items = response.body()!!
                            .data
                        if (items!!.size > 0) {
                            val scene = response.body()!!
                                .data
                            // Titles are set before the entries load, so with 3 scenes the strip
                            // becomes visible with index 0 selected while scene 0's entries are
                            // fetched. first() cannot throw here because size was checked above.
                            setRMBTitles(scene!!)
                            refreshContent(scene.first()) // 首次加载展示第一个大场景的列表
                        } else {
                            setRMBTitles(arrayOf())
                            Log.e(logTag, "返回错误：" + response.message())
                            service!!.mSkbContainer.showErr(response.message())
                        }
                    } else {
                        setRMBTitles(arrayOf())
                        Log.e(logTag, "返回错误：" + response.message())
                        service!!.mSkbContainer.showErr(response.message())
                    }
                } else {
                    setRMBTitles(arrayOf())
                    Log.e(logTag, "返回错误：" + response.message())
                    service!!.mSkbContainer.showErr(response.message())
                }
                // Runs on every response path, so the spinner never stays after an answer.
                loadingView?.visibility = View.GONE
            }

            override fun onFailure(call: Call<TocNetBaseResponse<Array<Scene>>>, t: Throwable) {
                Log.d("TabPictureV", "getServicekeywordScene异常：" + t)
                loadingView?.visibility = View.GONE
                service!!.mSkbContainer.showErr(t.toString())
            }
        })
    }

    /**
     * Fetches the entries of one scene for the current keyword and flattens them into
     * model.contentList. Used both after the scene list loads and when a title in the strip is
     * tapped.
     */
    private fun refreshContent(scene: Scene){
        val logTag = "TabPictureV"
        TocServiceCreator.create(
            TocApiIndexService::class.java).getServicekeywordScene(
            model.selectedKeyWordText,
            scene.id
        ).enqueue(object :
            Callback<TocNetBaseResponse<Array<KeyWordResult>>> {
            override fun onResponse(
                call: retrofit2.Call<TocNetBaseResponse<Array<KeyWordResult>>>,
                response: Response<TocNetBaseResponse<Array<KeyWordResult>>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.data != null) {
                        val items = response.body()!!
                            .data!!
                        // 取第一个
                        val firstItemOptional =
                            Arrays.stream(items)
                                .findFirst()
                        // 如果有数据，展示数据
                        if (!firstItemOptional.isPresent || firstItemOptional.get().scene_list.size > 0) {
                            // 转换逻辑
                            val resultList: MutableList<KeyWordItemResult> = ArrayList()
                            for (keywordResult in items) {
                                // 一个场景里面的所有词条
                                for (i in 0 until keywordResult.scene_list.size) {
                                    // Each entry is stamped with the selected keyword and its
                                    // parent scene's id, name, owner ids and flags, so adapter
                                    // callbacks such as delete or edit can reach the owning scene.
                                    // offset is the entry's index within its own scene.
                                    val temp =keywordResult.scene_list.get(i) as KeyWordItemResult
                                    // 记录原始归属
                                    temp.belongLabelId = model.selectedKeyWordId.toLong()
                                    temp.belongSceneShare = model.selectedKeyWordShare
                                    temp.belongScenceId = keywordResult.id
                                    temp.belongScenceName = keywordResult.name
                                    temp.belongScenceShop_ID = keywordResult.shop_id
                                    temp.belongScenceUser_ID = keywordResult.user_id
                                    temp.belongScenceIsEdit=keywordResult.is_edit
                                    temp.belongIsShowCircle=keywordResult.is_show_circle
                                    temp.belongIsSuspension=keywordResult.is_suspension
                                    temp.offset = i
                                    resultList.add(temp)
                                }
                            }
                            // 清空列表
                            model.contentList.clear()
                            //列表增加数据
                            model.contentList.addAll(resultList)
                            Log.d("图库缓存", "refreshContent后的content数据：${model.contentList.size}")
                            //刷新content的adapter
                            contentAdapter?.notifyDataSetChanged()
                        } else {
                            // Builds a single placeholder row with id 0, empty texts and no
                            // images, carrying the first scene's ids, name and edit flag, so the
                            // list still shows one row tied to that scene.
                            val temp = KeyWordItemResult(0L, "", "", firstItemOptional!!.get().shop_id, firstItemOptional!!.get().user_id,
                                firstItemOptional!!.get().is_edit,
                                model.selectedKeyWordId.toLong(),
                                firstItemOptional!!.get().id,
                                firstItemOptional!!.get().name,
                                firstItemOptional!!.get().shop_id,
                                firstItemOptional!!.get().user_id,
                                firstItemOptional!!.get().is_edit,
                                model.selectedKeyWordShare,
                                false,
                                false,
                                0,
                                ArrayList(),
                                false,
                                    false, "",null,0)
                            val resultList: MutableList<KeyWordItemResult> = ArrayList()
                            resultList.add(temp)
                            model.contentList.clear()
                            //列表增加数据
                            model.contentList.addAll(resultList)
                            Log.d("图库缓存", "refreshContent后的content数据2：${model.contentList.size}")
                            //刷新content的adapter
                            contentAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        Log.e(logTag, "返回错误：" + response.message())
                        service!!.mSkbContainer.showErr(response.message())
                    }
                } else {
                    Log.e(logTag, "返回错误：" + response.message())
                    service!!.mSkbContainer.showErr(response.message())
                }
                // Content is made visible and the spinner hidden on every response path; on an
                // error the list keeps whatever it already held.
                contentRV?.visibility= View.VISIBLE
                loadingView?.visibility = View.GONE
            }

            override fun onFailure(call: retrofit2.Call<TocNetBaseResponse<Array<KeyWordResult>>>, t: Throwable) {
                Log.d("TabPictureV", "getServicekeywordScene异常：$t")
                contentRV?.visibility= View.VISIBLE
                loadingView?.visibility = View.GONE
                service?.mSkbContainer?.showErr(t.toString())
            }
        })
    }

    /**
     * Without storage permission this call only requests it and does not open the album; a later
     * tap is needed.
     */
    private fun checkTapAlbum(){
        // 检查是否已获得读取相册的权限
        if (!PermissionManager.hasStoragePermission()) {
            service.requestStorePermission()
        } else {
            tapAlbum()
        }
    }

    /**
     * Page 1 replaces the whole list and resets currentPage. Later pages are appended, and
     * currentPage advances only when the page returned items. Example: 30 items loaded, scroll to
     * bottom, loadImages(2) reads rows 30 to 59 and sets currentPage to 2. At the end of the
     * gallery, each further bottom scroll queries the same page again. The queries run on the
     * calling thread.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadImages(page:Int){
        if (page==1) {
            val newItems:List<AlbumItem> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                convertImageDataListToAlbumItemList(fetchImageDatasOn14(context, page, 30))
            } else {
                convertImageDataListToAlbumItemList(fetchImageDatas(context, page, 30))
            }
            albumItems.clear()
            albumItems.addAll(newItems)
            currentPage = 1
        } else {
            val newItems = convertImageDataListToAlbumItemList(fetchImageDatas(context, page, 30))
            albumItems.addAll(newItems)
            if (newItems.size>0){
               currentPage++
            }
        }
        albumAdapter?.notifyDataSetChanged()
    }

    /**
     * Makes the grid visible first, then reloads from the first page.
     */
    private fun refreshPhotos(){
        Log.d("图库缓存", "显示album")
        albumRV?.visibility= View.VISIBLE
        loadImages(1)
    }

    /**
     * Clears the keyword selection so no keyword stays highlighted while the album is shown, then
     * marks the album button as selected.
     */
    private fun tapAlbum(){
        // 既然选中相册，那么先把所有的都置为未选中
        clearSelected()
        // 相册按钮变色
        albumBtnSelected()
        refreshPhotos()
    }

    /**
     * Colours for the unselected state of the album button; albumBtnSelected sets the selected
     * pair.
     */
    fun albumBtnNormal(){
        albumTV?.setBackgroundColor(Color.parseColor("#ffffff"))
        albumTV?.setTextColor(Color.parseColor("#1A1A1A"))
    }

    fun albumBtnSelected(){
        albumTV?.setBackgroundColor(Color.parseColor("#DAECFC"))
        albumTV?.setTextColor(Color.parseColor("#2B94F1"))
    }

    // 来一次配置刷新一次
    fun checkShowAlbumBtn(){
        if (getKeyboardAlbumMode(getSharedPrefs(context)) == KeyboardAlbumMode.ENABLE) {
            albumBtn?.visibility=View.VISIBLE
        } else {
            albumBtn?.visibility= View.GONE
        }
        // 隐藏相册
        albumRV?.visibility=View.GONE
    }

    // tab相册在被显示的时候，需要再次刷新清除为刷新状态
    fun clearAndRefresh(){
        Log.d("图库缓存", "clearAndRefresh")
        // 1. 情空数据
        model.clear()
        // 2. 清除自己数据
        contentAdapter?.notifyDataSetChanged()
        keywordListAdapter?.notifyDataSetChanged()
        // 3. 恢复缓存的标志位
        YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = false
        // 4. 重新加载他人数据
        refreshKeywordList()
    }

    // 刷新数据
    fun clearAndRefreshContent(){
        Log.d("图库缓存", "clearAndRefreshContent")
        //1. 情空数据
        model.clearContent()
        //2. 恢复缓存的标志位
        YiBoInputMethodService.needCleanCacheWhenTabPictureOnContentList = false
        //3. 重新加载他人数据
        refreshContent()
    }

    /**
     * 设置rmb未选择
     */
    fun clearSelected(){
        Log.d("图库缓存", "clearSelected")
        // 1. 清除自己数据
        model.clearSelected()
        // 3. 清除订阅
        keywordListAdapter?.clearSelected()
    }

    /**
     * Called when a keyword is picked, so the album grid and the keyword content are not shown
     * together.
     */
    fun hideAlbumV(){
        Log.d("图库缓存", "隐藏album")
        // 隐藏相册rv
        albumRV?.visibility = View.GONE
        albumBtnNormal()
    }

    /**
     * Only makes the container visible; data is reloaded by restoreData or clearAndRefresh, not
     * here.
     */
    fun show(){
        Log.d("图库缓存", "显示show")
        Log.d("图库缓存", "显示show-content数据：${model.contentList.size}")
        Log.d("图库缓存", "显示show记录位置id：${model.selectedKeyWordId},word:${model.selectedKeyWordText},share:${model.selectedKeyWordShare}")
        containerll?.visibility = View.VISIBLE
    }

    /**
     * A logged-out user sees the login alert, but the request is still sent. On failure only a log
     * is written and the keyword list keeps its old entries.
     */
    fun refreshKeywordList(){
        Log.d("图库缓存", "refreshKeywordList")
        if (!getIsLogin(getSharedPrefs(context))) {
            service.common2AlertVC.showLoginAlert()
        }
        TocServiceCreator.create(
            TocApiIndexService::class.java).getServiceRecommendKeyword().enqueue(object : Callback<TocNetBaseResponse<ArrayList<KeyWordEntity>>> {
            override fun onFailure(call: Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>>, t: Throwable) {
                Log.d("getTipList：", t.toString())
            }
            override fun onResponse(call: Call<TocNetBaseResponse<ArrayList<KeyWordEntity>>>, response: Response<TocNetBaseResponse<ArrayList<KeyWordEntity>>>) {
                if (response.isSuccessful) {
                    if (response.body()!!.data != null) {
                        model.keywordlist.clear()
                        // Drops null entries and keeps only keywords whose is_picture_show is 1,
                        // replacing the list in place.
                        model.keywordlist.addAll(response.body()!!.data!!.filterNotNull().filter{it.is_picture_show == 1})
                        Log.d("图库缓存", "rrefreshKeywordList后的content数据：${model.keywordlist.size}")
                        // 将新数据传递给Adapter
                        keywordListAdapter?.notifyDataSetChanged()
                    }
                }
            }
        })

    }

    /**
     * Only hides the container; model state and scroll positions are kept for the next show.
     */
    fun hide(){
        containerll?.visibility = View.GONE
    }

    /**
     * Must run before any other method: it finds the views, wires the clicks and builds each
     * adapter on the model's lists. Until it runs, the null-safe calls elsewhere do nothing, and
     * setRMBTitles, which uses !!, would throw.
     */
    fun initLayout(){
        containerll = keyBorad.findViewById<View>(R.id.ll_tab_album) as LinearLayout?
        addBtn = keyBorad.findViewById<View>(R.id.tab_picture_add_ll) as LinearLayout
        // Opens the scene dialog with scene id 0 and an empty name, unlike rmbBigSceneModify,
        // which passes an existing scene's id and name.
        addBtn?.setOnClickListener { service.launchSceneDialog(0,"",1,1) }
        albumBtn = keyBorad.findViewById<View>(R.id.tab_picture_add_from_album) as LinearLayout?
        albumBtn?.setOnClickListener { checkTapAlbum() }
        albumTV = keyBorad.findViewById<View>(R.id.tab_picture_open_album_tv) as TextView?
        checkShowAlbumBtn()
        keywordLV = keyBorad.findViewById<View>(R.id.tab_picture_category_lv) as ListView
        // A tapped keyword closes the album, becomes the model's selection (a null keyword becomes
        // an empty string) and triggers a full content reload.
        keywordListAdapter = RMBListAdapter(context, model.keywordlist) { entity ->
            hideAlbumV()
            model.selectedKeyWordId = entity.id
            model.selectedKeyWordText = entity.keyword?:""
            model.selectedKeyWordShare = entity.share
            refreshContent()
        }
        keywordLV?.adapter = keywordListAdapter
        // Saving on scroll-state changes keeps the latest position in the model, so restoreData
        // can put the list back after the tab is hidden and shown.
        keywordLV?.setOnScrollListener(object :
            AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                model.keywordListState= view?.onSaveInstanceState()
                Log.d("图库缓存", "赋值list：${model.keywordListState}")
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
            }
        })

        rmbTitlesRV = keyBorad.findViewById<View>(R.id.picture_tab_titles) as RecyclerView?
        val mRmbGridLayoutManager = LinearLayoutManager(service.applicationContext)
        mRmbGridLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rmbTitlesRV?.layoutManager = mRmbGridLayoutManager
        rmbTitlesRV?.visibility=View.GONE

        // Tapping a title reloads only that scene's entries and jumps back to the top of the list.
        rmbTabTitleAdapter = RMBTabTitleAdapter(model.rmbTabTitles, object :
            RMBTabTitleAdapter.OnItemClick {
            override fun onItemClick(tempScene: Scene) {
                refreshContent(tempScene)
                contentRV?.scrollToPosition(0)
            }

        })

        rmbTitlesRV?.adapter = rmbTabTitleAdapter

        rmbTabTitleAdapter!!.notifyDataSetChanged()

        // At setup the strip shows only if a reused model already holds more than one title.
        if (model.rmbTabTitles.size > 1) {
            rmbTitlesRV?.visibility= View.VISIBLE
        } else {
            rmbTitlesRV?.visibility= View.GONE
        }

        contentRV = keyBorad.findViewById<View>(R.id.tab_picture_category_content_lv) as RecyclerView
        val decoration = BottomSpacingItemDecoration(context, 44)
        contentRV!!.addItemDecoration(decoration)
        contentAdapter = RMBContentAdapter(
            context,
            model.contentList,
            object : RMBContentAdapter.SearchKeywordI {
                override fun searchKeywordOnCopy(
                    value1: Long?,
                    value2: Int,
                    value3: String
                ) {
                    // 去掉所有<br>
                    val processedContent = value3.replace(Regex("<br>"), "\n")
                    service.commitResultResetKeyboardAuto(processedContent)
                    service.copy(value1!!, value2)
                }

                override fun searchKeywordOnPaste(value3: String) {
                    service.pasteAlertVC.showAlert(value3, null)
                }

                // Setting this flag makes the next restoreData reload the content, because the
                // entry may have been changed in settings, which open under the key "rmb_"
                // followed by the id.
                override fun searchKeywordOnBlur(id: Long?) {
                    // 记录需要清0
                    YiBoInputMethodService.needCleanCacheWhenTabPictureOnContentList = true
                    service.launchSettings("rmb_${id}")
                }

                override fun searchKeywordOnDelete(
                    belongScenceId: Long?,
                    deleteSubSceneId: Long?,
                    imageInfos: ArrayList<ImageInfo>
                ) {
                    service.deleteSubScene(belongScenceId!!, deleteSubSceneId!!, imageInfos)
                }

                override fun searchKeywordOnShow(
                    value1: Long?,
                    value2: Int,
                    value3: String
                ) {
                    service.copy(value1!!, value2)
                    // 弹出浮窗，在桌面上显示
                    service.mSkbContainer.showFloatingWindow(value1, value2, value3)
                }

                override fun rmbBigSceneModify(
                    sceneId: Long?,
                    scenceName: String,
                    scenceIsEdit: Int
                ) {
                    service.launchSceneDialog(sceneId!!, scenceName, scenceIsEdit,1)
                }

                override fun searchKeywordOnAddOrModify(
                    belongScenceId: Long?,
                    subSceneId: Long?,
                    subSceneName: String,
                    subSceneKeyword: String,
                    subSceneImageInfos: ArrayList<ImageInfo>
                ) {
                    // 调起新增或编辑技能小弹窗
                    service.launchSkillDialog(
                        belongScenceId!!,
                        subSceneId!!,
                        subSceneName,
                        subSceneKeyword,
                        subSceneImageInfos
                    )
                }
                override fun addSubSceneHeart(
                    belongScenceId: Long?,
                    subSceneId: Long?
                ) {
                    service.setCommonPhrase(subSceneId!!)
                }

                // A tapped image is sent straight away; the two share callbacks below either share
                // to Moments or send in Moments mode with the given text.
                override fun rmbContentClickImageHandler(value: String) {
                    service.sendPicture(value, SendPictureMode.Direct)
                }

                override fun rmbContentShareMomentClick(value: String) {
                    service.shareToWeChatMoments(value)
                }

                override fun rmbContentShareMomentClick(path: String, text: String) {
                    service.sendPicture(path, SendPictureMode.Moments(text))
                }

                // Regeneration is not carried out here; it only shows the AI-mode-not-found alert
                // for value1.
                override fun searchKeywordReGenerate(value1: String, value3: String) {
                    service.showAIModeNotFoundAlert(value1)
                }
            })
        contentRV?.adapter = contentAdapter

        val mGridLayoutManager = LinearLayoutManager(context)
        mGridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        contentRV?.layoutManager = mGridLayoutManager

        contentLL= keyBorad.findViewById<View>(R.id.category_content_ll) as LinearLayout?

        loadingView = keyBorad.findViewById<View>(R.id.picture_loadingView) as LinearLayout?
        loadingView?.visibility=View.GONE

        //Album rv 配置
        albumRV = keyBorad.findViewById<View>(R.id.tab_picture_album_rv) as RecyclerView?
        // 2. 设置 Adapter
        albumAdapter = AlbumAndDateAdapter(context, albumItems,{imagePath ->
            service.sendPictureFromDisk(imagePath, SendPictureMode.Direct)
        },{imagePath ->
            service.sendPictureFromDisk(imagePath, SendPictureMode.Moments(""))
        })
        albumRV?.adapter = albumAdapter
        // 3. 设置 LayoutManager
        val layoutManager = GridLayoutManager(context, 3)
        // View type 1 spans the whole row of 3 columns; type 0 and any other type take one column.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = albumAdapter!!.getItemViewType(position)
                return when (viewType) {
                    1 -> 3 // 占用整行（共3列）
                    0 -> 1 // 占用1列
                    else -> 1
                }
            }
        }
        albumRV?.setLayoutManager(layoutManager)
        albumRV?.addItemDecoration(SpacesItemDecoration3(5, context))
        albumRV?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 判断是否到达底部
                if (!recyclerView.canScrollVertically(1)) { // 1 代表向下
                    loadImages(currentPage+1)
                }
            }
        })
    }

    /**
     * Called when the tab comes back. A pending content flag triggers a content reload first; a
     * logged-out user then only gets the login alert. Otherwise it restores the keyword highlight
     * and scroll position and reloads the content.
     */
    fun restoreData() {
        Log.d("图库缓存", "restoreData")
        if (YiBoInputMethodService.needCleanCacheWhenTabPictureOnContentList) {
            Log.d("图库缓存", "needCleanCacheWhenTabPictureOnContentList")
            // 2. 刷新
            clearAndRefreshContent()
        }
        if (!getIsLogin(getSharedPrefs(context))) {
            service.common2AlertVC.showLoginAlert()
            return
        }
        //1. 恢复list与content位置
        keywordListAdapter?.notifyDataSetChanged()
        // Finds the selected keyword's index. Example: ids [5, 8, 9] with selection 8 gives 1. If
        // the id is absent, temp stays 0 and the first keyword is highlighted.
        var temp : Int = 0
        for (i in 0 until model.keywordlist.size) {
            if (model.keywordlist.get(i).id == model.selectedKeyWordId) {
                temp = i
                break
            }
        }
        keywordListAdapter?.setSelectedState(temp)
        Log.d("图库缓存", "list数据：${model.keywordlist.size}")
        Log.d("图库缓存", "位置list：${model.keywordListState}")
        model.keywordListState?.let { keywordLV?.onRestoreInstanceState(it) }
        Log.d("图库缓存", "content数据：${model.contentList.size}")
        Log.d("图库缓存", "位置content：${model.contentListState}")
        Log.d("图库缓存", "记录位置id：${model.selectedKeyWordId},word:${model.selectedKeyWordText},share:${model.selectedKeyWordShare}")
        //2. 刷新content
        refreshContent()
    }

    /**
     * Reloads the first album page without changing visibility or button colours.
     */
    fun refreshAlbum(){
        loadImages(1)
    }

    fun setContainerHeight(h:Float){
        containerll?.let { it.setContainerViewHeight(h) }
    }

    /**
     * Replaces the titles in place and selects index 0 only when there are several. The !! calls
     * require initLayout to have run.
     */
    fun setRMBTitles(titles: Array<Scene>) {
        Log.d("SkbContainer", "setRMBTitles:" + titles)
        model.rmbTabTitles.clear()
        model.rmbTabTitles.addAll(titles)
        if (model.rmbTabTitles.size > 1) {
            rmbTabTitleAdapter!!.selected(0)
        }
        if (model.rmbTabTitles.size > 1) {
            rmbTitlesRV!!.visibility = View.VISIBLE
        } else {
            rmbTitlesRV!!.visibility = View.GONE
        }
    }

    /**
     * Reads one page of images, newest modification first, as content URIs built from _ID. The
     * cursor jumps to (page - 1) * pageSize and reads up to pageSize rows; for page 2 of 30 that
     * is rows 30 to 59. An offset past the end or a null cursor gives an empty list, and use
     * closes the cursor.
     */
    fun fetchImageDatasOn14(context: Context, page: Int, pageSize:Int):List<ImageData>{
        val images = mutableListOf<ImageData>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_MODIFIED)
        val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        context.contentResolver.query(
            collection, projection, null, null, sortOrder)?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
            if (cursor.moveToPosition((page - 1) * pageSize)) {
                var count = 0
                do {
                    val id = cursor.getLong(idColumn)
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    val dateAdded = cursor.getLong(dateModifiedColumn) * 1000
                    val path = uri.toString()
                    images.add(ImageData(path,dateAdded))
                    count++
                } while (cursor.moveToNext() && count < pageSize)
            }
        }
        Log.d("查询相册", "查询到了${images.size}个图片。位置(${(page-1)* pageSize},${pageSize})")
        return images
    }

    /**
     * Same paging and ordering as fetchImageDatasOn14, but returns the DATA column's file path
     * instead of a content URI.
     */
    fun fetchImageDatas(context: Context, page: Int, pageSize: Int): List<ImageData> {
        val images = mutableListOf<ImageData>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,              // 图片路径
            MediaStore.Images.Media.DATE_MODIFIED
        )
        val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        context.contentResolver.query(
            collection, projection, null, null, sortOrder)?.use {
            cursor ->val columnIndexData: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val columnIndexTime: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
            if (cursor.moveToPosition((page - 1) * pageSize)) {
                var count = 0
                do {
                    val path = cursor.getString(columnIndexData)
                    val dateAdded = cursor.getLong(columnIndexTime) * 1000
                    Log.d("相册", path)
                    images.add(ImageData(path,dateAdded))
                    count++
                } while (cursor.moveToNext() && count < pageSize)
            }
        }
        Log.d("查询相册", "查询到了${images.size}个图片。位置(${(page - 1) * pageSize},${pageSize})")
        return images
    }

    /**
     * Returns paths only, ordered by DATE_ADDED rather than DATE_MODIFIED, with the same offset
     * and limit rules as the other queries.
     */
    fun fetchImages(context: Context, page: Int, pageSize: Int): List<String> {
        val images = mutableListOf<String>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media.DATA // 图片路径
        )
        val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
        context.contentResolver.query(
            collection, projection, null, null, sortOrder)?.use {
            cursor ->val columnIndexData: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (cursor.moveToPosition((page - 1) * pageSize)) {
                var count = 0
                do {
                    val path = cursor.getString(columnIndexData)
                    images.add(path)
                    count++
                } while (cursor.moveToNext() && count < pageSize)
            }
        }
        Log.d("查询相册", "查询到了${images.size}个图片。位置(${(page - 1) * pageSize},${pageSize})")
        return images
    }

    /**
     * Groups images by calendar day in the default locale and the device time zone. mutableMapOf
     * keeps insertion order, so newest-first input gives newest days first. Example: images from
     * days A, A, B become [date A, photo, photo, date B, photo]. A new SimpleDateFormat is created
     * for each image.
     */
    fun convertImageDataListToAlbumItemList(imageDataList:List<ImageData>):List<AlbumItem>{
        val groupedImages = mutableMapOf<String,MutableList<ImageData>>()
        for (image in imageDataList) {
            val dateString = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(image.dateAdded))
                groupedImages.getOrPut(dateString) { mutableListOf() }.add(image)
        }
        val albumItems = mutableListOf<AlbumItem>()
        for ((date, photos) in groupedImages) {
            albumItems.add(AlbumItem.DateItem(date))
            Log.d("查询相册", "添加日期: $date")
            for (photo in photos) {
                albumItems.add(AlbumItem.PhotoItem(photo.path))
                Log.d("查询相册", "添加图片: $photo")
            }
        }
        return albumItems
    }

}

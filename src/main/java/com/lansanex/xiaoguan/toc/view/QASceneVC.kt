/*
 * Drives the keyboard's Q&A scene panel. It binds the panel views, fills a vertical RecyclerView
 * from a paged scene request, and passes each row action from the adapter to the input method
 * service. getSceneQAAndShow fetches page 1 with 20 per page, switches the keyboard to the RMB tab
 * and state, and replaces the list. Scrolling to the bottom calls getSceneQAAndShowloadMore, which
 * requests the next page and appends it. Both turn each scene into rows: one per sub-item, or a
 * single placeholder row when the scene has none. The adapter reads model.contentList, and
 * model.currentPageFOrQA and isLoadingMore hold the paging state between calls.
 */
package com.lansanex.xiaoguan.toc.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.SendPictureMode
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.adapter.QASceneAdapter
import com.lansanex.xiaoguan.toc.components.BottomSpacingItemDecoration
import com.lansanex.xiaoguan.toc.copy
import com.lansanex.xiaoguan.toc.deleteSubScene
import com.lansanex.xiaoguan.toc.model.InputModeSwitcher
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Picture
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAKeyWordItemResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAKeyWordResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAListResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.sendPicture
import com.lansanex.xiaoguan.toc.setCommonPhrase
import com.lansanex.xiaoguan.toc.shareToWeChatMoments
import com.lansanex.xiaoguan.toc.showAIModeNotFoundAlert
import com.lansanex.xiaoguan.toc.showToastOnKeyboard
import com.lansanex.xiaoguan.toc.utils.setContainerViewHeight
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * NotifyDataSetChanged is suppressed because every refresh in this class redraws the whole list
 * with notifyDataSetChanged.
 */
@SuppressLint("CutPasteId", "NotifyDataSetChanged")
class QASceneVC {
    var context: Context
    var keyBorad: View
    var service: YiBoInputMethodService
    /**
     * Every method changes model.contentList in place, and the adapter keeps the list it was given
     * at construction, so reassigning model would separate the adapter from the data these methods
     * change.
     */
    var model: QASceneModel
    /**
     * Root of the panel, which show, hide and clearAndHide toggle. The view lookups may return
     * null, so the calls on it use safe calls.
     */
    private val containerll: LinearLayout?
    private val qaAddBigSceneContainer: View?
    private val qaAddBigSceneBtn: View?
    private val contentRV: RecyclerView?

    private var contentAdapter: QASceneAdapter?
    private var isLoadingMore = false
    /**
     * model defaults to a new QASceneModel. The views are looked up in keyBorad, so that layout
     * has to be inflated before this runs.
     */
    constructor(context: Context ,keyBorad: View ,service: YiBoInputMethodService ,model: QASceneModel = QASceneModel() ){
        this.context = context
        this.keyBorad = keyBorad
        this.service = service
        this.model = model
        containerll = keyBorad.findViewById(R.id.ll_qa)
        qaAddBigSceneContainer = keyBorad.findViewById(R.id.qa_big_scene_add_container)
        qaAddBigSceneBtn = keyBorad.findViewById(R.id.qa_big_scene_add_btn)

        // The add button hides the panel and opens the scene dialog for a new scene. It passes id
        // 0, an empty title and keyword, and share 1, where rmbBigSceneModify passes the scene's
        // own values.
        qaAddBigSceneBtn?.setOnClickListener {
            clearAndHide()
            this.service.launchQASceneDialog(0,"",1,0 ,"")
        }

        // The cast throws if the layout lacks qa_content_rv. Unlike the nullable views above, this
        // one is required.
        contentRV = keyBorad.findViewById<View>(R.id.qa_content_rv) as RecyclerView

        contentRV!!.addItemDecoration(BottomSpacingItemDecoration(context!!, 44))
        // The adapter gets model.contentList itself, not a copy made here, so later changes to
        // that list appear after a notify. Each callback below hands its action to the service.
        contentAdapter = QASceneAdapter(this.context!!,model.contentList, object : QASceneAdapter.SearchKeywordI {
            override fun rmbContentShareMomentClick(text: String) {
                // This overload takes only text and goes through shareToWeChatMoments. The
                // overload with a path sends a picture in Moments mode instead.
                this@QASceneVC.service.shareToWeChatMoments(text)
            }

            override fun addSubSceneHeart(bigId: Long, subId: Long) {
                // Only subId is used; bigId is ignored.
                this@QASceneVC.service.setCommonPhrase(subId)
            }

            override fun rmbBigSceneModify(l:Long, title:String, share:Int, param_keyword:String) {
                // Hiding and emptying the panel first means nothing shows again until show or
                // getSceneQAAndShow runs.
                clearAndHide()
                this@QASceneVC.service.launchQASceneDialog(l ,title ,share ,0 ,param_keyword)
            }
            override fun rmbContentShareMomentClick(path: String, text: String) {
                this@QASceneVC.service.sendPicture(path, SendPictureMode.Moments(text))
            }

            override fun searchKeywordOnAddOrModify(
                belongScenceId: Long,
                l: Long,
                key: String,
                value: String,
                imageInfos: ArrayList<ImageInfo>,
            ) {
                clearAndHide()
                this@QASceneVC.service.launchSkillDialog(belongScenceId ,l ,key ,value ,imageInfos)
            }

            override fun searchKeywordOnBlur(l: Long) {
                // Builds the settings key from the id, so id 12 gives "rmb_12".
                this@QASceneVC.service.launchSettings("rmb_${l}")
            }

            override fun searchKeywordOnCopy(id: Long, type: Int, value: String) {
                // Each literal "<br>" becomes a newline before the text is committed, so "a<br>b"
                // is inserted as two lines. The copy record with id and type follows.
                this@QASceneVC.service.commitResultResetKeyboardAuto(Regex("<br>").replace(value, "\n"))
                this@QASceneVC.service.copy(id,type)
            }

            override fun searchKeywordOnDelete(
                belongScenceId: Long,
                l: Long,
                imageInfos: ArrayList<ImageInfo>,
            ) {
                // The row is not removed from contentList here; the list changes only on a later
                // load.
                this@QASceneVC.service.deleteSubScene(belongScenceId,l,imageInfos)
            }

            override fun searchKeywordOnShow(id: Long, type: Int,value: String) {
                this@QASceneVC.service.copy(id,type)
                // The item is recorded with copy before the floating window opens with its text.
                this@QASceneVC.service.mSkbContainer.showFloatingWindow(id, type,value)
            }

            override fun rmbContentClickImageHandler(url: String) {
                this@QASceneVC.service.sendPicture(url, SendPictureMode.Direct)
            }

            override fun searchKeywordOnPaste(value: String) {
                this@QASceneVC.service.pasteAlertVC.showAlert(value,null)
            }

            override fun searchKeywordReGenerate(keywordName:String,value:String) {
                // value is not used; only the keyword name reaches the alert.
                this@QASceneVC.service.showAIModeNotFoundAlert(keywordName)
            }
        })
        contentRV.adapter = contentAdapter
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // A vertical LinearLayoutManager makes canScrollVertically(1) below mean "more rows
        // below".
        contentRV?.layoutManager = layoutManager
        contentRV?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reached the bottom: load the next page
                if (!recyclerView.canScrollVertically(1)) {
                    getSceneQAAndShowloadMore()
                }
            }
        })

    }
    private fun refreshContent() {
        model.contentList.clear()
        contentRV?.visibility = View.GONE
        contentAdapter?.notifyDataSetChanged()
    }

    /**
     * Only the model is cleared. The adapter is not notified and the panel keeps its visibility,
     * unlike clearAndHide and clearAndRefresh.
     */
    fun clear() {
        model.clear()
    }
    fun clearAndHide() {
        model.clear()
        contentAdapter?.notifyDataSetChanged()
        this.containerll?.visibility = View.GONE
    }
    fun clearAndRefresh() {
        model.clear()
        contentAdapter?.notifyDataSetChanged()
    }
    /**
     * The panel is shown before the request, so it is visible even if the request fails.
     */
    fun getSceneQAAndShow() {
        show()
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getServicekeywordScenePage_forQA(1,20)
            .enqueue(object : Callback<TocNetBaseResponse<QAListResult>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<QAListResult>>,
                    response: Response<TocNetBaseResponse<QAListResult>>
                ) {

                    // The page counter is reset before the response is checked, so even an
                    // unsuccessful response sets paging back to page 1.
                    model!!.currentPageFOrQA = 1

                    if (response.isSuccessful && response.body() != null
                        && response.body()!!.data != null
                        && response.body()!!.data!!.list != null
                    ) {
                        // On a usable response, the chat view is closed, the candidates tab is set
                        // to RMB and the keyboard moves to the RMB state before the list is
                        // filled.
                        service.tabChatV.exitChatV()
                        val list = response.body()!!.data!!.list!!
                        // Only the first scene is checked, and only to tell an empty page from a
                        // filled one.
                        val data: QAKeyWordResult? = list.firstOrNull()
                        service.mCandidatesContainer.setTab(KeyboardTabType.RMB)
                        service.mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.RMB,
                            service!!.mInputModeSwitcher.keyBoardState,null)
                        show()
                        if(data != null){
                            val list2 = ArrayList<QAKeyWordItemResult>()
                            // Rows are built by flattening. A scene with id 7 and three sub-items
                            // gives three rows with offset 0, 1 and 2, each with belongScenceId 7.
                            // A scene with no sub-items gives one placeholder row with id 0 and an
                            // empty picture list.
                            for (i in list){
                                if (i.scene_list.size > 0){
                                    for (j in 0 until i.scene_list.size){
                                        val item = i.scene_list[j]
                                        // The sub-items from the response are changed in place:
                                        // their scene fields are copied onto them and their
                                        // keyword and regenerate flags are reset.
                                        item.belongLabelId = 0
                                        item.belongScenceId = i.id
                                        item.belongScenceName = i.name
                                        item.belongScenceShop_ID = i.shop_id
                                        item.belongScenceUser_ID = i.user_id
                                        item.belongScenceIsEdit = i.is_edit
                                        item.belongIsShowCircle = i.is_show_circle
                                        item.belongIsSuspension = i.is_suspension
                                        item.offset = j
                                        item.isCanReGenerate = false
                                        item.keyword = ""
                                        item.isFromRandom = false
                                        item.keyword_list = i.keyword_list
                                        list2.add(item)
                                    }
                                }else{
                                    // The placeholder takes its shop, user, edit and keyword_list
                                    // values from the scene, so the scene still gets a row the
                                    // adapter can show.
                                    list2.add(QAKeyWordItemResult(0,"","", i.shop_id, i.user_id, i.is_edit,
                                        0, i.id, i.name, i.shop_id, i.user_id, i.is_edit,
                                        false,false, 0, ArrayList<Picture>(), i.keyword_list, false,false, "",
                                        null, 0, false, false))
                                }
                            }
                            // A first load replaces the whole list instead of appending to it.
                            model!!.contentList.clear()
                            model!!.contentList.addAll(list2)
                            // The list has already changed; only the adapter notify is posted to
                            // the main looper.
                            Handler(Looper.getMainLooper()).post { contentAdapter?.notifyDataSetChanged() }
                        }else{
                            // Reached when the page has no scenes. The list is emptied.
                            if (data == null) {
                                model!!.contentList.clear()
                                Handler(Looper.getMainLooper()).post { contentAdapter?.notifyDataSetChanged() }
                                return
                            }
                            val b = QAKeyWordItemResult(0,"","", data!!.shop_id, data!!.user_id, data!!.is_edit,
                                0, data!!.id, data!!.name, data!!.shop_id, data!!.user_id, data!!.is_edit,
                                false,false, 0, ArrayList<Picture>(), data!!.keyword_list, false,false, "",
                                null, 0, false, false)
                            val list3 = ArrayList<QAKeyWordItemResult>()
                            list3.add(b)
                            model!!.contentList.clear()
                            model!!.contentList.addAll(list3)
                            Handler(Looper.getMainLooper()).post {
                                contentAdapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        Log.d("aaa", "返回错误：" + response)
                        // msg is read from the body, which may be null on an unsuccessful
                        // response, so the toast text can be null.
                        service.showToastOnKeyboard(response.body()?.msg, null)
                    }
                }

                override fun onFailure(call: Call<TocNetBaseResponse<QAListResult>>, t: Throwable) {
                    Log.d("aaa", "返回错误：" + t)
                    service.showToastOnKeyboard(t.localizedMessage, null)
                }
            })
    }
    fun getSceneQAAndShowloadMore() {
        if (isLoadingMore) return
        isLoadingMore = true
        TocServiceCreator.create(TocApiIndexService::class.java)
            .getServicekeywordScenePage_forQA(model!!.currentPageFOrQA + 1,20)
            .enqueue(object : Callback<TocNetBaseResponse<QAListResult>> {
                override fun onResponse(call: Call<TocNetBaseResponse<QAListResult>>, response: Response<TocNetBaseResponse<QAListResult>>) {
                    isLoadingMore = false
                    if (response.isSuccessful && response.body() != null
                        && response.body()!!.data != null
                        && response.body()!!.data!!.list != null
                    ) {
                        val list = response.body()!!.data!!.list!!
                        // The counter goes up only when rows arrive. An empty page leaves it
                        // unchanged, so the next scroll at the bottom asks for the same page
                        // again.
                        if (list!!.size > 0) {
                            model!!.currentPageFOrQA++
                        }
                        val data: QAKeyWordResult? = list.firstOrNull()
                        if(data != null){
                            val list2 = ArrayList<QAKeyWordItemResult>()
                            for (i in list){
                                if (i.scene_list.size > 0){
                                    for (j in 0 until i.scene_list.size){
                                        val item = i.scene_list[j]
                                        item.belongLabelId = 0
                                        item.belongScenceId = i.id
                                        item.belongScenceName = i.name
                                        item.belongScenceShop_ID = i.shop_id
                                        item.belongScenceUser_ID = i.user_id
                                        item.belongScenceIsEdit = i.is_edit
                                        item.belongIsShowCircle = i.is_show_circle
                                        item.belongIsSuspension = i.is_suspension
                                        item.offset = j
                                        item.isCanReGenerate = false
                                        item.keyword = ""
                                        item.isFromRandom = false
                                        item.keyword_list = i.keyword_list
                                        list2.add(item)
                                    }
                                }else{
                                    list2.add(QAKeyWordItemResult(0,"","", i.shop_id, i.user_id, i.is_edit,
                                        0, i.id, i.name, i.shop_id, i.user_id, i.is_edit,
                                        false,false, 0, ArrayList<Picture>(), i.keyword_list, false,false, "",
                                        null, 0, false, false))
                                }
                            }
                            // Unlike the first load, this appends to the rows already shown.
                            model!!.contentList.addAll(list2)
                            Handler(Looper.getMainLooper()).post { contentAdapter?.notifyDataSetChanged() }
                        }else{
                            // An empty page means there is nothing more to load
                            if (data == null) return
                            // Scenes without sub-items are added as placeholder rows in the loop
                            // above.
                            val b = QAKeyWordItemResult(0,"","", data!!.shop_id, data!!.user_id, data!!.is_edit,
                                0, data!!.id, data!!.name, data!!.shop_id, data!!.user_id, data!!.is_edit,
                                false,false, 0, ArrayList<Picture>(), data!!.keyword_list, false,false, "",
                                null, 0, false, false)
                            val list3 = ArrayList<QAKeyWordItemResult>()
                            list3.add(b)
                            model!!.contentList.addAll(list3)
                            Handler(Looper.getMainLooper()).post { contentAdapter?.notifyDataSetChanged() }
                        }
                    }else{
                        // An unsuccessful response here is only logged, with no toast, while the
                        // first load shows one.
                        Log.d("aaa", "返回错误：" + response)
                    }
                }

                override fun onFailure(call: Call<TocNetBaseResponse<QAListResult>>, t: Throwable) {
                    isLoadingMore = false
                    Log.d("aaa", "返回错误：" + t)
                    service.showToastOnKeyboard(t.localizedMessage, null)
                }
            })
    }

    fun hide() {
        this.containerll?.visibility = View.GONE
    }
    fun setContainerHeight(usefulHeight : Float){
        // The height is applied to the panel root; nothing happens if that view was not found.
        containerll?.setContainerViewHeight(usefulHeight)
    }
    /**
     * getSceneQAAndShow calls this before sending its request and again after a usable response,
     * once the keyboard has switched.
     */
    fun show() {
        this.containerll?.visibility = View.VISIBLE

    }
}

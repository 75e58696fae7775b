/*
 * Runs a popup panel inside the input method's layout where the user picks a generation option for
 * a keyword. showAlert sets the title from the type, shows the panel and fetches the options from
 * the server in the background. The adapter's callback records the chosen option name. The OK
 * button hides the panel, and when the keyword is not blank it switches the keyboard to chat and
 * starts a search with the keyword, option name and type, then runs the caller's handler.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.adapter.ExpandNameAdapter
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ExpandName
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ExpandNames
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.searchChatWhenExpand
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExpandAlertVC(var context: Context, superContainer: LinearLayout, var service: YiBoInputMethodService) {

    private val alertV: LinearLayout = superContainer.findViewById(R.id.ll_expand_alert)
    /**
     * Null or blank values make searchExpandScene do nothing, so OK then only hides the panel and
     * runs the handler.
     */
    private var keyword: String? = null //传回来时的词条关键字
    /**
     * Replaced on each showAlert call, so only the latest caller's handler runs on OK.
     */
    private var okHandler: (() -> Unit)? = null // 确定按钮的回调

    private val titleTV: TextView = superContainer.findViewById(R.id.expand_alert_title)//标题【改写/扩写/成语】

    /**
     * Shared by reference with rcAdapter, and the network callback clears and refills it.
     */
    private val names = ArrayList<ExpandName>() // 生成选项列表
    private val rc: RecyclerView = superContainer.findViewById(R.id.expand_alert_rc) // 生成选项列表

    private val layoutManager: LinearLayoutManager
    private val rcAdapter: ExpandNameAdapter

    /**
     * Chooses the title text and is also sent to getExpandName and to the search.
     */
    private var type = 1 // 类型 默认为1【改写风格】 2表示【扩写风格】 3表示【成语生成】 4表示【诗词生成】 5表示【神评生成】
    /**
     * Stays "" when the fetched list is empty, and the search then gets an empty name.
     */
    private var name = "" // 当前选中的选项名称

    private val cancelBtn: TextView
    private val okBtn: TextView

    init {

        layoutManager = LinearLayoutManager(context)
        // 从后往前排列，即底部对齐
        layoutManager.setStackFromEnd(true)
        rc.layoutManager = layoutManager
        rcAdapter = ExpandNameAdapter(names) { name ->
            this.name = name
        }
        rc.adapter = rcAdapter
        rcAdapter.notifyDataSetChanged()

        cancelBtn = superContainer.findViewById(R.id.expand_alert_btn_cancel)
        cancelBtn.setOnClickListener {
            hideAlert()
        }

        okBtn = superContainer.findViewById(R.id.expand_alert_btn_ok)
        okBtn.setOnClickListener {
            hideAlert()
            searchExpandScene()
            okHandler?.invoke()
        }
    }


    fun isVisiable(): Boolean {
        return alertV.visibility == View.VISIBLE
    }


    fun showAlert(keyword: String?, type: Int, okHandler: (() -> Unit)? = null) {
        this.keyword = keyword
        this.type = type

        when (type) {
            1 -> {
                titleTV.text = "请选择改写要求"
            }
            2 -> {
                titleTV.text = "请选择扩写要求"
            }
            3 -> {
                titleTV.text = "请选择成语要求"
            }
            4 -> {
                titleTV.text = "请选择诗词要求"
            }
            5 -> {
                titleTV.text = "请选择神评要求"
            }
            else -> {}
        }

        alertV.visibility = View.VISIBLE
        this.okHandler = okHandler
        // A new request is sent each time the panel is shown, and the previous options stay
        // visible until a response replaces them.
        TocServiceCreator.create(TocApiIndexService::class.java).getExpandName(type).enqueue(
            object : Callback<TocNetBaseResponse<ExpandNames>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<ExpandNames>>,
                    response: Response<TocNetBaseResponse<ExpandNames>>
                ) {
                    // A non-2xx status or a null body or data leaves the current list and name
                    // unchanged.
                    if (response.isSuccessful) {
                        response.body()?.apply {
                            this.data?.let { data ->
                                names.clear()
                                // The first option is preselected and name is set to match it, so
                                // pressing OK without tapping uses it; for example, a list of A
                                // and B gives name "A".
                                data.list.firstOrNull()?.let {
                                    it.selected = true
                                }
                                name = data.list.firstOrNull()?.name ?: ""
                                names.addAll(data.list)
                                rcAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<TocNetBaseResponse<ExpandNames>>,
                    t: Throwable
                ) {
                    // A failure is only logged, and the previous options remain.
                    Log.d("ExpandAlertVC", "获取改写生成选项/扩写生成选项：" + t.localizedMessage)
                }
            }
        )
    }

    /**
     * Only hides the panel; keyword, type and okHandler keep their values until the next showAlert
     * call.
     */
    fun hideAlert() {
        alertV.visibility = View.GONE
    }

    /**
     * 搜索动态词条
     */
    private fun searchExpandScene() {
        keyword?.apply {
            if ((!isBlank())) {
                // Switching to the chat keyboard happens before the search starts.
                service.mSkbContainer.changeToKeyboardForChat()

                searchChatWhenExpand(service, this, name, type)
            }
        }
    }

}

/*
 * Shows a popup for picking an option for a rewrite, expand, idiom, poem, comment or analysis
 * request on a keyword. showAlert stores the keyword and numeric type, sets the title and shows
 * the popup, then loads the options for that type asynchronously into the list that the
 * RecyclerView adapter shares. Tapping an option stores its name. The OK button hides the popup,
 * switches to the chat keyboard, starts a chat search with the keyword, chosen name and type, and
 * then runs the caller's okHandler.
 */
package com.lansanex.xiaoguan.toc.view.alerts

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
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
    private var keyword: String? = null
    private var okHandler: (() -> Unit)? = null
    private val names = ArrayList<ExpandName>()
    /**
     * Type codes 1 to 6 select the title text in showAlert and are also sent to getExpandName and
     * searchChatWhenExpand.
     */
    private var type: Int = 1
    /**
     * Holds the chosen option name. The adapter callback sets it on a tap, and each successful
     * fetch resets it to the first item's name.
     */
    private var name: String = ""
    private val alertV = superContainer.findViewById<LinearLayout>(R.id.ll_expand_alert)
    private val titleTV = superContainer.findViewById<TextView>(R.id.expand_alert_title)
    private val rc = superContainer.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.expand_alert_rc)
    private val layoutManager = LinearLayoutManager(context)
    private val rcAdapter: ExpandNameAdapter
    private val cancelBtn = superContainer.findViewById<TextView>(R.id.expand_alert_btn_cancel)
    private val okBtn = superContainer.findViewById<TextView>(R.id.expand_alert_btn_ok)

    init {
        // Items are laid out from the bottom of the list upward.
        layoutManager.stackFromEnd = true
        rc.layoutManager = layoutManager
        // The adapter holds the same names list, so clearing or filling it and then calling
        // notifyDataSetChanged refreshes the rows.
        rcAdapter = ExpandNameAdapter(names) { _, name ->
            this.name = name
        }
        rc.adapter = rcAdapter
        rcAdapter.notifyDataSetChanged()
        cancelBtn.setOnClickListener {
            hideAlert()
        }
        okBtn.setOnClickListener {
            // The popup hides first; okHandler runs after the search call whether or not a search
            // was started.
            hideAlert()
            searchExpandScene()
            okHandler?.invoke()
        }
    }

    /**
     * 弹框确认，触发改写扩写成语诗词的搜索
     */
    private fun searchExpandScene() {
        // A null or blank keyword starts no search, but the OK listener still calls okHandler.
        if (keyword.isNullOrBlank()) {
            return
        }
        service.mSkbContainer.changeToKeyboardForChat()
        service.searchChatWhenExpand(keyword!!, name, type)
    }


    /**
     * 隐藏弹框
     */
    fun hideAlert() {
        alertV.visibility = View.GONE
    }

    /**
     * 弹框是否展示中
     */
    fun isVisiable(): Boolean {
        return alertV.visibility == View.VISIBLE
    }

    /**
     * 改写、扩写、分析、成语、诗词、神评场景
     */
    fun showAlert(keyword: String?, type: Int, okHandler: (() -> Unit)? = null) {
        this.keyword = keyword
        this.type = type
        // Any type outside 1 to 6 leaves the previous title text in place.
        when (type) {
            1 -> titleTV.text = "请选择改写要求"
            2 -> titleTV.text = "请选择扩写要求"
            3 -> titleTV.text = "请选择成语要求"
            4 -> titleTV.text = "请选择诗词要求"
            5 -> titleTV.text = "请选择神评要求"
            6 -> titleTV.text = "请选择分析要求"
        }
        alertV.visibility = View.VISIBLE
        // Each call replaces the handler, so passing none clears an earlier one.
        this.okHandler = okHandler
        val tempApi = TocServiceCreator.create(TocApiIndexService::class.java)
        // The popup is already visible and shows the previous list until this response arrives.
        tempApi.getExpandName(type).enqueue(object : Callback<TocNetBaseResponse<ExpandNames>> {
            override fun onFailure(call: Call<TocNetBaseResponse<ExpandNames>>, t: Throwable) {
                // On failure the error is only logged, and the list and name keep their previous
                // values.
                Log.e("ExpandAlertVC", "获取改写生成选项/扩写生成选项：${t.message}")
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                call: Call<TocNetBaseResponse<ExpandNames>>,
                response: Response<TocNetBaseResponse<ExpandNames>>
            ) {
                // A failed status, a null body or null data leaves the list and name unchanged.
                if (!response.isSuccessful) return
                val body = response.body() ?: return
                val data = body.data ?: return
                names.clear()
                // The first option is preselected, so pressing OK without tapping sends it; an
                // empty list clears the rows and sets name to "".
                data.list.firstOrNull()?.isSelected = true
                name = data.list.firstOrNull()?.name ?: ""
                names.addAll(data.list)
                rcAdapter.notifyDataSetChanged()
            }

        })
    }

}

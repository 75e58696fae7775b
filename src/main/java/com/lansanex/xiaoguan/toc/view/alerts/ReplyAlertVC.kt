/*
 * Runs an in-keyboard panel for choosing how a reply is generated: one of six AI modes, one of two
 * content modes, and one option from a list fetched from the network into a RecyclerView. Views
 * are looked up once in the given container and wired to click handlers. A mode choice is written
 * to shared preferences as soon as it is tapped, while the chosen option's id is saved only on OK.
 * showAIModeNotFoundAlert must be called to register the callbacks, restore the saved modes and
 * start the fetch. The OK, cancel, tips, plus and quick-search buttons all hide the panel before
 * calling any callback.
 */
package com.lansanex.xiaoguan.toc.view.alerts

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.adapter.ReplyOptionAdapter
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatServiceOption
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.getAIGeneratedChatTypeIndex
import com.lansanex.xiaoguan.toc.utils.getAIGeneratedContentTypeIndex
import com.lansanex.xiaoguan.toc.utils.getAIGeneratedOptionId
import com.lansanex.xiaoguan.toc.utils.getGradeId
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setAIGeneratedChatTypeIndex
import com.lansanex.xiaoguan.toc.utils.setAIGeneratedContentTypeIndex
import com.lansanex.xiaoguan.toc.utils.setAIGeneratedOptionId
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReplyAlertVC(context: Context, superContainer: LinearLayout, service: YiBoInputMethodService) {
    var context: Context
    var service: YiBoInputMethodService
    private var keyword: String? = null
    /**
     * Receives the selected option name, AI mode index and content mode index. It stays null until
     * showAIModeNotFoundAlert sets it, and while null, OK only hides the panel and saves the
     * option id.
     */
    private var okHandler: ((String, Int, Int) -> Unit)? = null
    private var quickSearchTipsClickHandler: (() -> Unit)? = null
    private var plusHandler: (() -> Unit)? = null
    private var tipsHandler: (() -> Unit)? = null
    private lateinit var alertV: LinearLayout
    private lateinit var aiModeBtn1: TextView
    private lateinit var aiModeBtn2: TextView
    private lateinit var aiModeBtn3: TextView
    private lateinit var aiModeBtn4: TextView
    private lateinit var aiModeBtn5: TextView
    private lateinit var aiModeBtn6: TextView
    private lateinit var contentModeBtn1: TextView
    private lateinit var contentModeBtn2: TextView
    private lateinit var titleTV: TextView
    private lateinit var rc: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var rcAdapter: ReplyOptionAdapter
    private lateinit var cancelBtn: TextView
    private lateinit var okBtn: TextView
    private lateinit var quickSearchTipsTV: TextView
    private lateinit var plusTV: TextView
    private lateinit var tipsTV: TextView
    /**
     * The same list object is handed to rcAdapter, so it is cleared and refilled in place rather
     * than replaced; the adapter keeps seeing the current rows.
     */
    private val options = ArrayList<ChatServiceOption>()
    /**
     * Null until a fetch returns at least one option or the user taps a row. OK saves its id only
     * when it is non-null.
     */
    private var selectedOption: ChatServiceOption? = null
    /**
     * Stays "" while nothing is selected, and that value is what OK passes to okHandler.
     */
    private var selectedOptionName = ""
    /**
     * Mirrors the saved preference: 0 to 5 for the AI mode buttons and 0 or 1 for the content
     * buttons.
     */
    private var selectedAIIndex = 0
    private var selectedContentIndex = 0

    init {
        this.context = context
        this.service = service
        alertV = superContainer.findViewById(R.id.ll_reply_alert)
        aiModeBtn1 = superContainer.findViewById(R.id.ai_mode_1)
        aiModeBtn2 = superContainer.findViewById(R.id.ai_mode_2)
        aiModeBtn3 = superContainer.findViewById(R.id.ai_mode_3)
        aiModeBtn4 = superContainer.findViewById(R.id.ai_mode_4)
        aiModeBtn5 = superContainer.findViewById(R.id.ai_mode_5)
        aiModeBtn6 = superContainer.findViewById(R.id.ai_mode_6)
        // The sixth AI mode is only offered for grade 7
        val grade_id = getGradeId(getSharedPrefs(this.context))
        // INVISIBLE rather than GONE keeps the button's space in the row, so the other five mode
        // buttons do not shift for other grades.
        if (grade_id == 7L) {
            aiModeBtn6.visibility = View.VISIBLE
        } else {
            aiModeBtn6.visibility = View.INVISIBLE
        }
        aiModeBtn1.setOnClickListener { onAiMode1Click(it) }
        aiModeBtn2.setOnClickListener { onAiMode2Click(it) }
        aiModeBtn3.setOnClickListener { onAiMode3Click(it) }
        aiModeBtn4.setOnClickListener { onAiMode4Click(it) }
        aiModeBtn5.setOnClickListener { onAiMode5Click(it) }
        aiModeBtn6.setOnClickListener { onAiMode6Click(it) }
        contentModeBtn1 = superContainer.findViewById(R.id.content_mode_1)
        contentModeBtn2 = superContainer.findViewById(R.id.content_mode_2)
        contentModeBtn1.setOnClickListener { onContentMode1Click(it) }
        contentModeBtn2.setOnClickListener { onContentMode2Click(it) }
        titleTV = superContainer.findViewById(R.id.reply_alert_title)
        rc = superContainer.findViewById(R.id.reply_alert_rc)
        rc.isVerticalScrollBarEnabled = true
        layoutManager = LinearLayoutManager(this.context)
        rc.layoutManager = layoutManager
        // Row taps come back through onOptionSelected. The list is still empty here, so no rows
        // appear until the fetch in showAIModeNotFoundAlert fills it.
        rcAdapter = ReplyOptionAdapter(options, ::onOptionSelected)
        rc.adapter = rcAdapter
        rcAdapter.notifyDataSetChanged()
        cancelBtn = superContainer.findViewById(R.id.reply_alert_btn_cancel)
        cancelBtn.setOnClickListener { onCancelClick(it) }
        okBtn = superContainer.findViewById(R.id.reply_alert_btn_ok)
        okBtn.setOnClickListener { onOkClick(it) }
        quickSearchTipsTV = superContainer.findViewById(R.id.quick_search_tips)
        quickSearchTipsTV.setOnClickListener { onQuickSearchTipsClick(it) }
        plusTV = superContainer.findViewById(R.id.reply_alert_plus)
        plusTV.setOnClickListener { onPlusClick(it) }
        tipsTV = superContainer.findViewById(R.id.reply_alert_tips)
        tipsTV.setOnClickListener { onTipsClick(it) }
    }

    private fun onAiMode1Click(view: View) {
        changeAIStatus(0)
    }

    private fun onAiMode2Click(view: View) {
        changeAIStatus(1)
    }

    private fun onAiMode3Click(view: View) {
        changeAIStatus(2)
    }

    private fun onAiMode4Click(view: View) {
        changeAIStatus(3)
    }

    private fun onAiMode5Click(view: View) {
        changeAIStatus(4)
    }

    private fun onAiMode6Click(view: View) {
        changeAIStatus(5)
    }

    private fun onContentMode1Click(view: View) {
        changeContentStatus(0)
    }

    private fun onContentMode2Click(view: View) {
        changeContentStatus(1)
    }

    /**
     * Records a tapped row in memory only; nothing is saved until OK.
     */
    private fun onOptionSelected(item: ChatServiceOption) {
        selectedOption = item
        selectedOptionName = item.option_name
    }

    private fun onCancelClick(view: View) {
        hideAlert()
    }

    /**
     * The AI and content indices were already saved by changeAIStatus and changeContentStatus, so
     * OK only adds the option id before handing all three values to okHandler.
     */
    private fun onOkClick(view: View) {
        hideAlert()
        if (selectedOption != null) {
            var preferences = getSharedPrefs(this.context)
            setAIGeneratedOptionId(preferences, selectedOption!!.id)
        }
        okHandler?.invoke(selectedOptionName,selectedAIIndex,selectedContentIndex)
    }

    private fun onQuickSearchTipsClick(view: View) {
        hideAlert()
        quickSearchTipsClickHandler?.invoke()
    }

    private fun onPlusClick(view: View) {
        hideAlert()
        plusHandler?.invoke()
    }

    private fun onTipsClick(view: View) {
        hideAlert()
        tipsHandler?.invoke()
    }

    @SuppressLint("ResourceAsColor")
    fun changeAIStatus(tag: Int) {
        selectedAIIndex = tag
        aiModeBtn1.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn1.setTextColor(ContextCompat.getColor(context, R.color.black))
        aiModeBtn2.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn2.setTextColor(ContextCompat.getColor(context, R.color.black))
        aiModeBtn3.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn3.setTextColor(ContextCompat.getColor(context, R.color.black))
        aiModeBtn4.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn4.setTextColor(ContextCompat.getColor(context, R.color.black))
        aiModeBtn5.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn5.setTextColor(ContextCompat.getColor(context, R.color.black))
        aiModeBtn6.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn6.setTextColor(ContextCompat.getColor(context, R.color.black))
        when (tag) {
            0 -> {
                aiModeBtn1.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn1.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            1 -> {
                aiModeBtn2.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn2.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            2 -> {
                aiModeBtn3.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn3.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            3 -> {
                aiModeBtn4.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn4.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            4 -> {
                aiModeBtn5.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn5.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            5 -> {
                aiModeBtn6.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn6.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
        // Saved on every call, so closing with cancel does not undo a mode change.
        var preferences = getSharedPrefs(this.context)
        setAIGeneratedChatTypeIndex(preferences, selectedAIIndex)
    }

    @SuppressLint("ResourceAsColor")
    fun changeContentStatus(tag: Int) {
        selectedContentIndex = tag
        contentModeBtn1.setBackgroundResource(R.drawable.btn_bg_gray2)
        contentModeBtn1.setTextColor(ContextCompat.getColor(context, R.color.black))
        contentModeBtn2.setBackgroundResource(R.drawable.btn_bg_gray2)
        contentModeBtn2.setTextColor(ContextCompat.getColor(context, R.color.black))
        when (tag) {
            0 -> {
                contentModeBtn1.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                contentModeBtn1.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            1 -> {
                contentModeBtn2.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                contentModeBtn2.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
        var preferences = getSharedPrefs(this.context)
        setAIGeneratedContentTypeIndex(preferences, selectedContentIndex)
    }

    fun hideAlert() {
        // GONE also removes the panel from layout. isVisiable reports true only for VISIBLE.
        alertV.visibility = View.GONE
    }

    val isVisiable: Boolean
        get() {
            return alertV.visibility == View.VISIBLE
        }

    /**
     * Every call replaces all four callbacks, and a parameter left out clears any earlier one. The
     * saved indices are restored and redrawn, and each redraw writes the same index back to
     * preferences. The panel is shown before the fetch completes, so rows from an earlier fetch
     * stay visible until the response arrives.
     */
    fun showAIModeNotFoundAlert(
        okHandler: ((String, Int, Int) -> Unit)? = null,
        quickSearchTipsClickHandler: (() -> Unit)? = null,
        tipsClickHandler: (() -> Unit)? = null,
        plusClickHandler: (() -> Unit)? = null,
    ) {
        this.keyword = keyword
        this.okHandler = okHandler
        this.quickSearchTipsClickHandler = quickSearchTipsClickHandler
        this.tipsHandler = tipsClickHandler
        this.plusHandler = plusClickHandler
        this.selectedAIIndex = getAIGeneratedChatTypeIndex(getSharedPrefs(this.context))
        this.changeAIStatus(this.selectedAIIndex)
        this.selectedContentIndex = getAIGeneratedContentTypeIndex(getSharedPrefs(this.context))
        this.changeContentStatus(this.selectedContentIndex)

        alertV.visibility = View.VISIBLE
        // This local service shadows the class's service field and is used only for the network
        // call.
        val service = TocServiceCreator.create(TocApiIndexService::class.java)
        val call = service.getChatServicOption()
        // Retrofit on Android delivers these callbacks on the main thread, which lets onResponse
        // touch the adapter and layout manager directly.
        call.enqueue(object : Callback<TocNetBaseResponse<Array<ChatServiceOption>>> {
            override fun onFailure(
                call: Call<TocNetBaseResponse<Array<ChatServiceOption>>>,
                t: Throwable
            ) {
                // A failure is only logged; the rows and the current selection keep their previous
                // state.
                Log.e("ExpandAlertVC", "获取回复生成选项：${t.message}")
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                call: Call<TocNetBaseResponse<Array<ChatServiceOption>>>,
                response: Response<TocNetBaseResponse<Array<ChatServiceOption>>>

            ) {
                // 获取成功
                if (response.isSuccessful) {
                    val resp = response.body()
                    if (resp != null) {
                        // A null body or null data leaves the current rows and selection
                        // untouched.
                        resp.data?.let { opt_options ->
                            options.clear()
                            // Preselect the saved option, otherwise the first one
                            val generated_option_id = getAIGeneratedOptionId(getSharedPrefs(context))
                            var selected_opt = false
                            // The loop does not stop at a match. For example, with saved id 12 and
                            // ids [5, 12, 9], the second option is marked and selected; if no id
                            // matches, or the saved id is 0 or less, the first option is used
                            // instead.
                            if (generated_option_id > 0L) {
                                opt_options.forEach { opt ->
                                    if (opt.id == generated_option_id) {
                                        opt.isSelected = true
                                        selectedOption = opt
                                        selectedOptionName = opt.option_name
                                        selected_opt = true
                                    }
                                }
                            }
                            // For an empty array, firstOrNull yields null, so selectedOption
                            // becomes null and the name becomes "".
                            if (!selected_opt) {
                                opt_options.firstOrNull()?.isSelected = true
                                selectedOption = opt_options.firstOrNull()
                                selectedOptionName = opt_options.firstOrNull()?.option_name ?: ""
                            }
                            options.addAll(opt_options)
                            rcAdapter.notifyDataSetChanged()
                            // Scrolls to the first marked row. For ids [5, 12, 9] with 12 saved,
                            // that is position 1; an empty list gives -1 and no scroll.
                            val isSelected: Int = options.indexOfFirst { it.isSelected }
                            if (isSelected != -1) {
                                rc.layoutManager?.scrollToPosition(isSelected)
                            }
                        }
                    }
                }
            }
        })
    }
}

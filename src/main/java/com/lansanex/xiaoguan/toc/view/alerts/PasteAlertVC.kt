/*
 * Runs a paste-search panel inside the input method view. showAlert stores the pasted text and
 * shows the panel. Each numbered select or change button sends that text with a type number to a
 * remote service, and any returned string is committed through the input method service. The
 * stored text, the ok callback and the remaining-count label persist between calls, so showAlert
 * must run before any search can do anything. A negative count or a 400 code in the response
 * reveals a strip that links to the VIP screen.
 */
package com.lansanex.xiaoguan.toc.view.alerts

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.PasteResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.deleteAllInputText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every view field is looked up in superContainer at construction, so the layout must contain
 * these ids; a missing id fails when it is assigned to a non-null field.
 */
class PasteAlertVC(context: Context, superContainer: LinearLayout, service: YiBoInputMethodService) {
    /**
     * Set only by showAlert and cleared by hideAlert; while it is blank, searchPaste does nothing.
     */
    private var pasteText = ""
    /**
     * Replaced on each showAlert call and may be null.
     */
    private var okHandler: (() -> Unit)? = null
    var context: Context = context
    var service: YiBoInputMethodService = service
    private val alertV: LinearLayout = superContainer.findViewById(R.id.ll_paste_alert)
    private val remainLL: LinearLayout = superContainer.findViewById(R.id.remain_ll)
    private val remainTitle: TextView = superContainer.findViewById(R.id.remain_title)
    private val remainBtn: TextView = superContainer.findViewById(R.id.remain_btn)
    private val remainClose: LinearLayout = superContainer.findViewById(R.id.remain_close)
    init {
        superContainer.findViewById<View>(R.id.paste_select_btn_1)
            .setOnClickListener { searchPaste(1) }
        superContainer.findViewById<View>(R.id.paste_select_btn_2)
            .setOnClickListener { searchPaste(2) }
        superContainer.findViewById<View>(R.id.paste_select_btn_3)
            .setOnClickListener { searchPaste(3) }
        superContainer.findViewById<View>(R.id.paste_select_btn_4)
            .setOnClickListener { searchPaste(4) }
        superContainer.findViewById<View>(R.id.paste_select_btn_5)
            .setOnClickListener { searchPaste(5) }
        // The "change" buttons clear the current input before searching again
        superContainer.findViewById<View>(R.id.paste_change_btn_2)
            .setOnClickListener {
                // If no input connection is bound, the clearing is skipped but the search still
                // runs.
                this.service.currentInputConnection?.let { it.deleteAllInputText() }
                searchPaste(2)
            }

        superContainer.findViewById<View>(R.id.paste_change_btn_3)
            .setOnClickListener {
                this.service.currentInputConnection?.let { it.deleteAllInputText() }
                searchPaste(3)
            }

        superContainer.findViewById<View>(R.id.paste_change_btn_4)
            .setOnClickListener {
                this.service.currentInputConnection?.let { it.deleteAllInputText() }
                searchPaste(4)
            }

        superContainer.findViewById<View>(R.id.paste_change_btn_5)
            .setOnClickListener {
                this.service.currentInputConnection?.let { it.deleteAllInputText() }
                searchPaste(5)
            }

        val okBtn = superContainer.findViewById<TextView>(R.id.paste_alert_btn)
        okBtn.setOnClickListener {
            // The panel is hidden first, so the handler runs after pasteText has already been
            // cleared.
            hideAlert()
            this.okHandler?.invoke()
        }

        remainLL.visibility = View.GONE
        remainBtn.setOnClickListener {
            this.service.launchAppVIPActivity()
            hideAlert()
        }
        remainClose.setOnClickListener {
            // Hides only the strip, leaving the panel and pasteText in place so the user can
            // search again.
            remainLL.visibility = View.GONE

        }
    }


    fun hideAlert() {
        pasteText = ""
        alertV.visibility = View.GONE
        remainLL.visibility = View.GONE
    }

    /**
     * Reports only the panel's visibility, not the strip's.
     */
    fun isVisiable(): Boolean {
        return alertV.visibility == View.VISIBLE
    }


    fun searchPaste(type: Int) {
        // This label is written only by the 400 branch below, and it then blocks the network call.
        // Every later search opens the VIP screen until showAlert resets the label.
        if (remainTitle.text == "今日剩余0次") {
            service.launchAppVIPActivity()
            hideAlert()
            return
        }
        if (pasteText.isBlank()) {
            return
        }
        val encodeStr =
            String(Base64.encode(pasteText.toByteArray(), Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8)

        // The type is 1 to 5 from the buttons. The callback arrives later, so the panel may have
        // been hidden or reshown before it runs.
        TocServiceCreator.create(TocApiIndexService::class.java).getSpaceCrypt(pasteText, type).enqueue(object:
            Callback<TocNetBaseResponse<PasteResult>>{
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                call: Call<TocNetBaseResponse<PasteResult>>,
                response: Response<TocNetBaseResponse<PasteResult>>
            ) {
                // For example, num 1000 or 5 commits str and hides the panel, while num -3 sets
                // the label to show -3 and reveals the strip with the panel still open.
                if (response.isSuccessful && response.body()?.data != null) {
                    val result = response.body()!!.data!!
                    if (result.num >= 1000) {
                        service.commitResultText(result.str)
                        hideAlert()
                    } else if (result.num >= 0) {
                        service.commitResultText(result.str)
                        hideAlert()
                    } else {
                        remainTitle.text = "今日剩余" + result.num + "次"
                        remainLL.visibility = View.VISIBLE
                    }

                } else {
                    // Retrofit gives a null body for non-2xx statuses, so this branch fires only
                    // on a successful status whose body has no data and code 400.
                    if (response.body()?.code == 400) {
                        remainTitle.text = "今日剩余0次"
                        remainLL.visibility = View.VISIBLE
                    }
                }
            }

            // Failures are only logged, and the panel stays unchanged.
            override fun onFailure(call: Call<TocNetBaseResponse<PasteResult>>, t: Throwable) {
                Log.d("搜索粘贴内容：", t.toString())
            }
        })
    }

    fun showAlert(pasteText: String, okHandler: (() -> Unit)? = null) {
        this.pasteText = pasteText
        // Clearing the label also lifts the zero-count block checked in searchPaste.
        remainTitle.text = ""
        remainLL.visibility = View.GONE
        alertV.visibility = View.VISIBLE
        this.okHandler = okHandler
    }
}

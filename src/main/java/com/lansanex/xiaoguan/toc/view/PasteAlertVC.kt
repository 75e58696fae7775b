/*
 * Drives a paste popup inside the keyboard service: showAlert stores clipboard text and reveals
 * the popup, the numbered buttons send that text with a type code from 1 to 5 through Retrofit,
 * and a usable reply is committed into the current input field before the popup hides. A quota
 * banner appears when the server reports a negative count or a body code of 400, and its button
 * opens the VIP screen. pasteText is the shared state: showAlert sets it and hideAlert clears it,
 * so searches only fire between those two calls.
 */
package com.lansanex.xiaoguan.toc.view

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

class PasteAlertVC(context: Context, superContainer: LinearLayout, service: YiBoInputMethodService) {
    var context: Context
    var service: YiBoInputMethodService

    private var alertV: LinearLayout
    private var remainLL: LinearLayout
    private var remainTitle: TextView
    private var remainBtn: TextView
    private var remainClose: LinearLayout

    /**
     * Empty or blank means no request is sent; it is filled only by showAlert.
     */
    private var pasteText: String = ""

    /**
     * Run by the OK button after the popup is hidden, then kept until the next showAlert replaces
     * it.
     */
    private var okHandler: (() -> Unit)? = null


    init {
        this.context = context
        this.service = service

        this.alertV = superContainer.findViewById<LinearLayout>(R.id.ll_paste_alert)
        superContainer.findViewById<View>(R.id.paste_select_btn_1).setOnClickListener {
            searchPaste(1)
        }
        superContainer.findViewById<View>(R.id.paste_select_btn_2).setOnClickListener {
            searchPaste(2)
        }
        superContainer.findViewById<View>(R.id.paste_select_btn_3).setOnClickListener {
            searchPaste(3)
        }
        superContainer.findViewById<View>(R.id.paste_select_btn_4).setOnClickListener {
            searchPaste(4)
        }
        superContainer.findViewById<View>(R.id.paste_select_btn_5).setOnClickListener {
            searchPaste(5)
        }
        // These buttons first clear all text in the focused field, so the committed result
        // replaces what an earlier search inserted instead of adding to it.
        superContainer.findViewById<View>(R.id.paste_change_btn_2).setOnClickListener {
            val ic = this.service.currentInputConnection
            if (ic != null) {
                deleteAllInputText(ic)
            }
            searchPaste(2)
        }
        superContainer.findViewById<View>(R.id.paste_change_btn_3).setOnClickListener {
            val ic = this.service.currentInputConnection
            if (ic != null) {
                deleteAllInputText(ic)
            }
            searchPaste(3)
        }
        superContainer.findViewById<View>(R.id.paste_change_btn_4).setOnClickListener {
            val ic = this.service.currentInputConnection
            if (ic != null) {
                deleteAllInputText(ic)
            }
            searchPaste(4)
        }
        superContainer.findViewById<View>(R.id.paste_change_btn_5).setOnClickListener {
            val ic = this.service.currentInputConnection
            if (ic != null) {
                deleteAllInputText(ic)
            }
            searchPaste(5)
        }
        superContainer.findViewById<TextView>(R.id.paste_alert_btn).setOnClickListener {
            hideAlert()
            okHandler?.let { it() }
        }

        this.remainLL = superContainer.findViewById<LinearLayout>(R.id.remain_ll)
        this.remainTitle = superContainer.findViewById<TextView>(R.id.remain_title)
        this.remainBtn = superContainer.findViewById<TextView>(R.id.remain_btn)
        this.remainBtn.setOnClickListener {
            this.service.launchAppVIPActivity()
            this.hideAlert()
        }
        this.remainClose = superContainer.findViewById<LinearLayout>(R.id.remain_close)
        this.remainClose.setOnClickListener {
            this.remainLL.visibility = View.GONE
        }
        // The quota banner starts hidden and is shown only by searchPaste's reply handling.
        this.remainLL.visibility = View.GONE
    }

    fun searchPaste(type: Int) {
        // The remaining-quota state is read back from the banner label, so once a reply has set it
        // to zero, every type button opens the VIP screen without a request until showAlert resets
        // the label.
        if (remainTitle.text == "今日剩余0次") {
            service.launchAppVIPActivity()
            hideAlert()
            return
        }
        if (pasteText.isNotBlank()) {
            val stringBase64 = Base64.encode(pasteText.toByteArray(Charsets.UTF_8), Base64.DEFAULT).toString(Charsets.UTF_8)
            TocServiceCreator.create(TocApiIndexService::class.java).getSpaceCrypt(pasteText, type).enqueue(object : Callback<TocNetBaseResponse<PasteResult>> {
                override fun onResponse(call: Call<TocNetBaseResponse<PasteResult>>, response: Response<TocNetBaseResponse<PasteResult>>) {
                    // Any non-negative num commits data.str and closes the popup; a negative num,
                    // for example -1, keeps the popup open and shows the banner reading 今日剩余-1次.
                    if (response.isSuccessful && response.body()?.data != null) {
                        response.body()?.data?.let { data ->
                            if (data.num >= 1000) {
                                service.commitResultText(data.str)
                                hideAlert()
                            } else if (data.num >= 0) {
                                service.commitResultText(data.str)
                                hideAlert()
                            } else {
                                remainTitle.text = "今日剩余${data.num}次"
                                remainLL.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Retrofit gives a null body for non-2xx responses, so this check only
                        // matches a successful reply whose data is null and whose code is 400; it
                        // sets the zero label that the guard above reads.
                        if (response.body()?.code == 400) {
                            remainTitle.text = "今日剩余0次"
                            remainLL.visibility = View.VISIBLE
                        }
                    }
                }

                // Network errors are only logged, leaving the popup open and pasteText intact so
                // the user can tap again.
                override fun onFailure(call: Call<TocNetBaseResponse<PasteResult>>, t: Throwable) {
                    Log.d("搜索粘贴内容：", t.toString())
                }
            })
        }
    }


    fun isVisiable(): Boolean {
        return alertV.visibility == View.VISIBLE
    }

    /**
     * Resetting the label here also lifts the zero-quota block for the new popup.
     */
    fun showAlert(pasteText: String, okHandler: (() -> Unit)? = null) {
        this.pasteText = pasteText // 先保存剪贴板粘贴内容
        this.remainTitle.text = ""
        this.remainLL.visibility = View.GONE

        alertV.visibility = View.VISIBLE

        this.okHandler = okHandler
    }

    /**
     * Clearing pasteText makes any later button tap send nothing until showAlert runs again.
     */
    fun hideAlert() {
        pasteText = ""
        alertV.visibility = View.GONE
        this.remainLL.visibility = View.GONE
    }

}

/*
 * Drives a two-button alert panel that already sits inside the container passed in; it looks up
 * its views once and only toggles their visibility. Each show method sets the title, shows or
 * hides the tips line, reveals the panel and stores the callback the OK button will run. Cancel
 * only hides the panel, while OK hides it first and then runs the stored callback. No method here
 * gives the description view text or makes it visible.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService

class Common2AlertVC(
    var context: Context,
    superContainer: LinearLayout,
    var service: YiBoInputMethodService
) {
    private var alertV: LinearLayout
    private var titleTV: TextView
    private var descTV: TextView
    private var tipsTV: TextView
    private var cancelBtn: TextView
    private var okBtn: TextView
    /**
     * Kept until the next show call replaces it, so calling showAlert without a handler clears any
     * earlier one and OK then just hides.
     */
    private var okHandler: (() -> Unit)? = null


    init {
        alertV = superContainer.findViewById(R.id.ll_common2_alert)
        titleTV = superContainer.findViewById(R.id.common2_alert_title)
        descTV = superContainer.findViewById(R.id.common2_alert_content)
        tipsTV = superContainer.findViewById(R.id.common2_alert_tips)
        cancelBtn = superContainer.findViewById(R.id.common2_alert_btn_cancel)
        cancelBtn.setOnClickListener {
            hideAlert()
        }
        okBtn = superContainer.findViewById(R.id.common2_alert_btn_ok)
        okBtn.setOnClickListener {
            // Hiding before invoking means a handler that opens another alert is not hidden again
            // straight afterward.
            hideAlert()
            okHandler?.invoke()
        }
    }

    fun isVisiable() = alertV.visibility == View.VISIBLE

    fun showAlert(
        title: String,
        okHandler: (() -> Unit)? = null
    ) {
        titleTV.text = title
        descTV.visibility = View.GONE
        tipsTV.visibility = View.GONE
        alertV.visibility = View.VISIBLE
        this@Common2AlertVC.okHandler = okHandler
    }

    fun showAIModeNotFoundAlert(
        okHandler: (() -> Unit)? = null
    ) {
        // Unlike showAlert, this variant makes the tips line visible with a fixed note.
        titleTV.text = "让AI深度思考下，为您推荐回复话术？"
        descTV.visibility = View.GONE
        tipsTV.text = "注：若不需要此功能，“复制生成模式”可改为“关闭”"
        tipsTV.visibility = View.VISIBLE
        alertV.visibility = View.VISIBLE
        this@Common2AlertVC.okHandler = okHandler
    }

    fun showLoginAlert() {
        titleTV.text = "请先进行登录操作"
        descTV.visibility = View.GONE
        tipsTV.visibility = View.GONE
        alertV.visibility = View.VISIBLE
        // Takes no handler from the caller: OK calls tapTabKeyboard on the service's candidates
        // container and then launchAppLoginActivity.
        okHandler = {
            service.mCandidatesContainer.tapTabKeyboard()
            service.launchAppLoginActivity()
        }
    }

    /**
     * Leaves okHandler in place; only a later show call replaces it.
     */
    fun hideAlert() {
        Log.d("aaa", "aialert点击取消")
        alertV.visibility = View.GONE
        descTV.visibility = View.GONE
        tipsTV.visibility = View.GONE
    }
}

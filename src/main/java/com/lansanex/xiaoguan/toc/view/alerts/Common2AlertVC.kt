/*
 * Drives a two-button alert panel inside the input method's layout. Each show method sets the
 * title, switches the optional tip rows on or off, makes the panel visible and stores the
 * callbacks the buttons will run. Each button first hides the panel and resets its optional rows,
 * then runs the stored callback, if there is one.
 */
package com.lansanex.xiaoguan.toc.view.alerts

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService

class Common2AlertVC(var context: Context, superContainer: LinearLayout, var service: YiBoInputMethodService) {
    private val alertV = superContainer.findViewById<LinearLayout>(R.id.ll_common2_alert)
    private val titleTV = superContainer.findViewById<TextView>(R.id.common2_alert_title)
    private val descTV = superContainer.findViewById<TextView>(R.id.common2_alert_content)
    private val tipsTV = superContainer.findViewById<TextView>(R.id.common2_alert_tips)
    private val tips2TV = superContainer.findViewById<TextView>(R.id.common2_alert_tips2)
    private val cancelBtn = superContainer.findViewById<TextView>(R.id.common2_alert_btn_cancel)
    private val okBtn = superContainer.findViewById<TextView>(R.id.common2_alert_btn_ok)

    /**
     * Every show method replaces this, so a null passed to showAlert clears a callback left over
     * from an earlier alert.
     */
    private var okHandler: (() -> Unit)? = null
    /**
     * Only showAIModeNotFoundAlert assigns this. The other show methods hide the tips2 row but
     * keep whatever handler it had.
     */
    private var tips2Handler: (() -> Unit)? = null

    init {
        // Cancel only hides the panel; the stored handlers stay in place for the next show.
        cancelBtn.setOnClickListener {
            hideAlert()
        }

        okBtn.setOnClickListener {
            // Hiding comes before the callback, so a handler that reopens this alert is not hidden
            // again right after.
            hideAlert()

            if (okHandler != null) {
                (okHandler as () -> Unit)()
            }
        }

        tips2TV.setOnClickListener {
            hideAlert()

            if (tips2Handler != null) {
                (tips2Handler as () -> Unit)()
            }
        }
    }

    private fun runLoginAction() {
        service.mCandidatesContainer.tapTabKeyboard()
        service.launchAppLoginActivity()
    }

    /**
     * Returns every optional row to GONE, so the next show method starts hidden and turns on only
     * the rows it needs. The title text is left as it was.
     */
    fun hideAlert() {
        Log.d("aaa","aialert点击取消")
        alertV.visibility = View.GONE

        descTV.visibility = View.GONE
        tipsTV.visibility = View.GONE
        tips2TV.visibility = View.GONE
    }

    fun isVisiable(): Boolean {
        return alertV.visibility == View.VISIBLE
    }

    /**
     * Title and tip strings are set as literals here rather than from resources.
     */
    @SuppressLint("SetTextI18n")
    fun showAIModeNotFoundAlert(okHandler: (() -> Unit)? = null, tips2ClickHandler: (() -> Unit)? = null) {
        titleTV.text = "让AI深度思考下，为您推荐回复话术？"
        descTV.visibility = View.GONE

        tipsTV.text = "注：请设定行业AI标签↘，以确保生成精准的回复话术"
        tipsTV.visibility = View.VISIBLE

        tips2TV.text = "设定行业AI标签"
        tips2TV.visibility = View.VISIBLE

        alertV.visibility = View.VISIBLE

        this.okHandler = okHandler
        tips2Handler = tips2ClickHandler
    }

    fun showAlert(title: String, okHandler: (() -> Unit)? = null) {
        titleTV.text = title
        descTV.visibility = View.GONE
        tipsTV.visibility = View.GONE
        tips2TV.visibility = View.GONE

        alertV.visibility = View.VISIBLE

        this.okHandler = okHandler
    }

    /**
     * Ignores any caller callback and always makes OK run runLoginAction.
     */
    fun showLoginAlert() {
        titleTV.text = "请先进行登录操作"
        descTV.visibility = View.GONE
        tipsTV.visibility = View.GONE
        tips2TV.visibility = View.GONE

        alertV.visibility = View.VISIBLE

        okHandler = {
            runLoginAction()
        }
    }
}

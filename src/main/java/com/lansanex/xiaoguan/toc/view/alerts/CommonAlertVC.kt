/*
 * Drives a one-button notice panel. showAlert sets the title and message, makes the panel visible
 * and stores an optional callback. The button hides the panel and then runs that callback.
 */
package com.lansanex.xiaoguan.toc.view.alerts

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService

class CommonAlertVC (var context: Context, superContainer: LinearLayout, var service: YiBoInputMethodService){
    private val alertV = superContainer.findViewById<LinearLayout>(R.id.ll_common_alert)
    private val alertTitle = superContainer.findViewById<TextView>(R.id.common_alert_title)
    private val alertContent = superContainer.findViewById<TextView>(R.id.common_alert_content)

    private var okHandler: (() -> Unit)? = null

    init {
        // Runs whichever handler the latest showAlert stored. hideAlert closes the panel without
        // running it.
        superContainer.findViewById<View>(R.id.common_alert_btn).setOnClickListener {
            alertV.visibility = View.GONE

            if (okHandler != null) {
                (okHandler as () -> Unit)()
            }
        }
    }

    fun showAlert(title: String, text: String, okHandler: (() -> Unit)? = null) {
        alertTitle.text = title
        alertContent.text = text

        alertV.visibility = View.VISIBLE

        // Each call replaces the handler, so passing null clears an earlier one. Calling showAlert
        // while the panel is already open just overwrites its text and callback.
        this.okHandler = okHandler
    }

    fun showAlert(text: String, okHandler: (() -> Unit)? = null) {
        // Same as the two-argument form, except that it uses a fixed default title.
        alertTitle.text = "提示"
        alertContent.text = text

        alertV.visibility = View.VISIBLE

        this.okHandler = okHandler
    }

    fun hideAlert() {
        alertV.visibility = View.GONE
    }

    fun isVisiable(): Boolean {
        return alertV.visibility == View.VISIBLE
    }
}

/*
 * Controls a one-button notice panel found inside the given container. Either showAlert overload
 * fills the title and message, makes the panel visible and stores a callback. Tapping the button
 * hides the panel and then runs that callback, while hideAlert hides it without running anything.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService

class CommonAlertVC(
    var context: Context,
    superContainer: LinearLayout,
    var service: YiBoInputMethodService
) {
    private var alertV: LinearLayout
    private var alertTitle: TextView
    private var alertContent: TextView
    /**
     * Replaced on every showAlert call, so passing no handler clears the previous one.
     */
    private var okHandler: (() -> Unit)? = null


    init {
        alertV = superContainer.findViewById(R.id.ll_common_alert)
        alertTitle = superContainer.findViewById(R.id.common_alert_title)
        alertContent = superContainer.findViewById(R.id.common_alert_content)
        // Looked up as a plain View because only its click listener is used.
        val alertBtn = superContainer.findViewById<View>(R.id.common_alert_btn)
        alertBtn.setOnClickListener {
            alertV.visibility = View.GONE
            okHandler?.invoke()
        }
    }

    fun isVisiable() = alertV.visibility == View.VISIBLE

    fun showAlert(
        title: String,
        text: String,
        okHandler: (() -> Unit)? = null
    ) {
        alertTitle.text = title
        alertContent.text = text
        alertV.visibility = View.VISIBLE
        this@CommonAlertVC.okHandler = okHandler
    }

    /**
     * Same as the two-text overload but with a fixed default title.
     */
    fun showAlert(
        text: String,
        okHandler: (() -> Unit)? = null
    ) {
        alertTitle.text = "提示"
        alertContent.text = text
        alertV.visibility = View.VISIBLE
        this@CommonAlertVC.okHandler = okHandler
    }

    /**
     * Does not reset okHandler or the texts; the next showAlert overwrites them.
     */
    fun hideAlert() {
        alertV.visibility = View.GONE
    }
}

/*
 * Shows HTML content in a WebView inside a panel looked up in the input-method container. The
 * panel is hidden when its button is tapped, and an optional callback then runs. Links tapped
 * inside the content are opened by an external app started from the service instead of being
 * loaded in the panel. showAlert sets the title, content and callback and makes the panel visible.
 */
package com.lansanex.xiaoguan.toc.view.alerts

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService

@SuppressLint("SetJavaScriptEnabled")
class WebviewAlertVC(context: Context, superContainer: LinearLayout, service: YiBoInputMethodService) {
    var context: Context
    var service: YiBoInputMethodService
    private lateinit var alertV: View
    private lateinit var alertTitle: TextView
    private lateinit var alertContent: WebView

    private var okHandler: (() -> Unit)? = null

    init {
        this.context = context
        this.service = service
        alertV = superContainer.findViewById(R.id.ll_webview_alert)
        alertTitle = superContainer.findViewById(R.id.webview_alert_title)
        alertContent = superContainer.findViewById(R.id.webview_alert_content)
        val btn = superContainer.findViewById<View>(R.id.webview_alert_btn)
        btn.setOnClickListener { onOkClick(it) }

        // Open links in an external app instead of inside the alert
        alertContent.webViewClient = object : WebViewClient() {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
            // rather than an activity. Returning true stops the WebView from loading the URL
            // itself, whether or not an app was found.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    this@WebviewAlertVC.service.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link; leave the alert as it is.
                }
                return true
            }
        }
    }

    /**
     * Only this button runs the callback; hideAlert hides the panel without calling it.
     */
    private fun onOkClick(view: View) {
        alertV.visibility = View.GONE
        okHandler?.invoke()
    }

    fun hideAlert() {
        alertV.visibility = View.GONE
    }

    val isVisiable: Boolean
        get() {
            return alertV.visibility == View.VISIBLE
        }

    fun showAlert(title: String, text: String, okHandler: (() -> Unit)? = null) {
        alertTitle.text = title
        // With a null base URL, relative links in the HTML have no base to resolve against.
        alertContent.loadDataWithBaseURL(null, text, "text/html",  "UTF-8", null)
        alertV.visibility = View.VISIBLE
        this.okHandler = okHandler
    }
}

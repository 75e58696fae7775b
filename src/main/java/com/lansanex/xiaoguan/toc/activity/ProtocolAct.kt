package com.lansanex.xiaoguan.toc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lansanex.xiaoguan.toc.R

/**
 * Shows a notice page: the page at url, or, when url is null or empty, the HTML in content.
 */
class ProtocolAct : AppCompatActivity() {
    private var mTitle: TextView? = null
    private var mWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protocol)
        mTitle = findViewById(R.id.navTitle)
        mWebView = findViewById(R.id.webView)
        findViewById<View>(R.id.navLeft).setOnClickListener { onNavLeftClick(this, it) }

        mTitle?.text = intent.getStringExtra(EXTRA_TITLE)
        // Links inside the page open here, not in a browser.
        mWebView?.webViewClient = WebViewClient()
        val url = intent.getStringExtra(EXTRA_URL)
        if (!url.isNullOrEmpty()) {
            mWebView?.loadUrl(url)
        } else {
            mWebView?.loadDataWithBaseURL(null, intent.getStringExtra(EXTRA_CONTENT) ?: "", "text/html", "utf-8", null)
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"
        private const val EXTRA_CONTENT = "content"

        // Entry point for the back button listener.
        @JvmStatic
        fun onNavLeftClick(activity: ProtocolAct, view: View) {
            activity.finish()
        }

        fun actionStart(context: Context, title: String, url: String?, content: String? = null) {
            val intent = Intent()
            intent.setClass(context, ProtocolAct::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_CONTENT, content)
            // NEW_TASK lets callers pass an application or base context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

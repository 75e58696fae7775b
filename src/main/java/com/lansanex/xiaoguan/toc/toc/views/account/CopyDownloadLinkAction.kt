/*
 * Copies a download link, built by passing a fixed URL through ServerConfig.url, to the Compose
 * clipboard, then confirms with a long toast shown through the given context.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.widget.Toast

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.lansanex.xiaoguan.toc.net.ServerConfig

class CopyDownloadLinkAction(private val clipboardManager: ClipboardManager, private val context: Context) :()->Unit {
    override fun invoke() {
        // The link is wrapped in AnnotatedString because Compose's ClipboardManager.setText takes
        // that type, not a plain String.
        clipboardManager.setText(AnnotatedString(ServerConfig.url("https://downloads.example/%E5%88%86%E7%B1%BB%E8%AF%9D%E6%9C%AF%E5%AF%BC%E5%85%A5%E6%A8%A1%E7%89%88.txt")))
        Toast.makeText(context,"已复制下载链接",Toast.LENGTH_LONG).show()
    }
}

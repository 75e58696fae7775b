/*
 * A Runnable that shows an upload-failed toast; UploadErrorCallback posts it to the UI thread.
 */
package com.lansanex.xiaoguan.toc.activity

import android.content.Context
import com.lansanex.xiaoguan.toc.utils.showToast

class ShowUploadFailedRunnable(private val context: Context) : Runnable {
    override fun run() {
        showToast(context,"上传失败")
    }
}

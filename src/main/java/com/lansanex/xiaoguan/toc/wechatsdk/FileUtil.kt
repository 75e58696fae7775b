/*
 * Copies a bundled drawable into the app's external files directory as test.png, giving
 * WXAPIManager.shareToWeChatUseFileProvider a real file to share; the work is skipped once the
 * file exists.
 */
package com.lansanex.xiaoguan.toc.wechatsdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lansanex.xiaoguan.toc.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtil {

    // 创建测试图片并保存到外部存储
    fun createTestImage(context: Context) {
        val testImageFile = File(context.getExternalFilesDir(null), "test.png")
        // Only the first call writes; later calls keep whatever test.png already holds.
        if (!testImageFile.exists()) {
            try {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.avator_chat)
                val os = FileOutputStream(testImageFile)
                // PNG is lossless, so the quality argument 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                os.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}

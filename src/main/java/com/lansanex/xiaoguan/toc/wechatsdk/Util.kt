package com.lansanex.xiaoguan.toc.wechatsdk

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object Util {

    // 图片转字节数组，用作微信分享的缩略图
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        return output.toByteArray()
    }
}

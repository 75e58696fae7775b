/*
 * Converts Base64 text to Android bitmaps, and image files to Base64. It writes its output as JPEG
 * at the shared quality setting. Malformed Base64 is caught and reported as null or false rather
 * than thrown.
 */
package com.lansanex.xiaoguan.toc.managers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object PhotoManager {

    /**
     * JPEG quality on the 0–100 scale that Bitmap.compress takes; both encoding paths use it.
     */
    val quality = 80


    /**
     * base64转图片
     */
    fun bitmapFromBase64(base64String: String): Bitmap? {
        // Malformed Base64 throws IllegalArgumentException, which becomes null here. Bytes that
        // decode but are not an image also give null, because BitmapFactory returns null for them.
        val bytes = try {
            Base64.decode(base64String, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * base64转图片，并以 JPEG 写入文件
     */
    fun decodeBase64ToImage(base64String: String, filePath: String): Boolean {
        val bytes = try {
            Base64.decode(base64String, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // 输出
        val file = File(filePath)
        val fos = FileOutputStream(file)
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // The finally block flushes and closes the stream both after success and after a
            // caught compress failure, before either return runs.
            fos.flush()
            fos.close()
        }
        return true
    }

    /**
     * 压缩图片，以及图片转base64
     */
    fun encodeImageToBase64(filePath: String): String? {
        // Reads through imageFromPath, so a missing file gives a null bitmap and the compress step
        // is skipped.
        var bitmap = imageFromPath(filePath)

        val compressedData = ByteArrayOutputStream()

        bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, compressedData)
        // Base64.DEFAULT wraps the output with line breaks. bitmapFromBase64 decodes with the same
        // flag, so it reads this text back.
        val base64String = Base64.encodeToString(compressedData.toByteArray(),Base64.DEFAULT)
        return base64String
    }

    /**
     * 加载图片
     */
    fun imageFromPath(filePath: String): Bitmap?  {
        val imageFile = File(filePath)
        // Existence is checked first. decodeFile still returns null for an existing file it cannot
        // parse.
        if (!imageFile.exists()) return null
        return BitmapFactory.decodeFile(imageFile.path)
    }
}

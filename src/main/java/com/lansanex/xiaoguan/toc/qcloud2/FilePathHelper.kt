package com.lansanex.xiaoguan.toc.qcloud2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object FilePathHelper {

    /**
     * The file behind uri: a file: uri's own path, else the media store's path for a content: uri,
     * else a copy of its content in the cache directory. Null when none can be had.
     */
    fun getAbsPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && it.moveToFirst()) {
                    val path = it.getString(index)
                    if (!path.isNullOrEmpty() && File(path).canRead()) {
                        return path
                    }
                }
            }
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val file = File(context.cacheDir, "upload_" + System.currentTimeMillis() + "_" + (uri.lastPathSegment ?: "file").substringAfterLast('/'))
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            return file.absolutePath
        } catch (e: Exception) {
            return null
        }
    }
}

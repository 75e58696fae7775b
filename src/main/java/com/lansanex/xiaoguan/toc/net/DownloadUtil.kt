package com.lansanex.xiaoguan.toc.net

import android.os.Environment
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads a file into a public directory of the external storage, on OkHttp's threads. The
 * user's token goes in the header "token".
 */
class DownloadUtil private constructor() {

    interface OnDownloadListener {
        fun onDownloadSuccess(file: File)

        /**
         * progress is in percent, reported only when the length is known.
         */
        fun onDownloading(progress: Int)

        fun onDownloadFailed(e: Exception)
    }

    private val client = OkHttpClient()

    fun download(url: String, token: String, dirName: String, fileName: String, listener: OnDownloadListener) {
        val request = Request.Builder().url(ServerConfig.url(url)).header("token", token).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) {
                            throw IOException("HTTP ${it.code}")
                        }
                        val body = it.body!!
                        val dir = Environment.getExternalStoragePublicDirectory(dirName)
                        dir.mkdirs()
                        val file = File(dir, fileName)
                        val total = body.contentLength()
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                var sum = 0L
                                var n = input.read(buffer)
                                while (n != -1) {
                                    output.write(buffer, 0, n)
                                    sum += n
                                    if (total > 0) {
                                        listener.onDownloading((sum * 100 / total).toInt())
                                    }
                                    n = input.read(buffer)
                                }
                            }
                        }
                        listener.onDownloadSuccess(file)
                    }
                } catch (e: Exception) {
                    listener.onDownloadFailed(e)
                }
            }
        })
    }

    companion object {
        private val downloadUtil = DownloadUtil()

        @JvmStatic
        fun get(): DownloadUtil = downloadUtil
    }
}

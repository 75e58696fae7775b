/*
 * Uploads a full-size image and its thumbnail to cloud storage in parallel, then hands both
 * resulting URLs to saveImageResult on the main thread. uploadImageToTX starts two async children
 * inside coroutineScope. Each child suspends on a callback-based TXCloudManager.putObjectForScenes
 * call until its success or failure callback resumes it. Results travel back through the
 * Ref.ObjectRef holders, whose element is written only on success, so after a failed upload the
 * caller's holder keeps its earlier value.
 */
package com.lansanex.xiaoguan.toc.activity

import android.content.Context
import android.util.Log
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.lansanex.xiaoguan.toc.qcloud2.TXCloudManager
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun DialogSkillActivity.uploadImageToTX(imageBytes: ByteArray, imageName: String,
                                                url: Ref.ObjectRef<String>, context: Context,
                                                thumbnailImageBytes: ByteArray,
                                                thumbnailImageName: String, thumbnailUrl: Ref.ObjectRef<String>) {
    // 创建协程作用域
    coroutineScope {
        // 上传大图
        val imageUploadDeferred = async {
            uploadImage(imageBytes, imageName, url, context)
        }

        // 上传小图
        val thumbnailUploadDeferred = async {
            uploadThumbnail(thumbnailImageBytes, thumbnailImageName, thumbnailUrl, context)
        }

        // 等待大图和小图上传完成
        imageUploadDeferred.await()
        // coroutineScope returns only after both children finish; failures resume normally instead
        // of throwing, so one failed upload does not cancel the other.
        thumbnailUploadDeferred.await()
    }

    // 大图和小图上传完成后，继续执行其他操作
    withContext(Dispatchers.Main) {
        // Runs on the main thread once both uploads have settled, whether they succeeded or
        // failed.
        saveImageResult(context, imageName, url, thumbnailUrl)
    }
}

// 上传大图
private suspend fun DialogSkillActivity.uploadImage(imageBytes: ByteArray, imageName: String, url: Ref.ObjectRef<String>, context: Context) {
    // suspendCoroutine bridges the callback API: the coroutine stays suspended until either
    // callback calls resume.
    suspendCoroutine { continuation ->
        TXCloudManager.putObjectForScenes(
            imageBytes,
            imageName,
            { _, result ->
                val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                // The cast expects the success result to be a COSXMLUploadTaskResult, and its
                // accessUrl is what the caller later passes to saveImageResult.
                url.element = uploadResult.accessUrl
                continuation.resume(Unit)
            },
            { _, _, _ ->
                runOnUiThread {
                    // runOnUiThread posts the toast to the activity's UI thread, whichever thread
                    // delivers the callback.
                    showToast(context, "上传失败")
                }
                // Failure resumes with Unit rather than an exception, so the awaiting caller
                // proceeds and url keeps its earlier value.
                continuation.resume(Unit)
            }
        )
    }
}

// 上传小图
private suspend fun DialogSkillActivity.uploadThumbnail(
    thumbnailImageBytes: ByteArray,
    thumbnailImageName: String,
    thumbnailUrl: Ref.ObjectRef<String>,
    context: Context
) {
    suspendCoroutine { continuation ->
        TXCloudManager.putObjectForScenes(
            thumbnailImageBytes,
            thumbnailImageName,
            { _, result ->
                val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                // Mirrors uploadImage but fills the thumbnail's holder; the failure path also logs
                // the client exception's message.
                thumbnailUrl.element = uploadResult.accessUrl
                continuation.resume(Unit)
            },
            { _, clientException, serviceException ->
                Log.d("DialogSkillActivity", "保存小图到腾讯云失败：${clientException?.localizedMessage}")
                runOnUiThread {
                    showToast(context, "上传失败")
                }
                continuation.resume(Unit)
            }
        )
    }
}

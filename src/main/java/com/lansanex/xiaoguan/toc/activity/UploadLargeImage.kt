/*
 * Turns the callback-based cloud upload of the large image into a suspending call. On success it
 * stores the returned access URL in the caller's Ref cell. On failure it leaves the Ref unchanged,
 * logs the client error and shows a toast. Either way the coroutine resumes normally, so the
 * caller tells the outcomes apart only by the Ref's contents.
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

// Suspends until the large image upload has either succeeded or failed.
internal suspend inline fun DialogSkillActivity.uploadLargeImage(
    byteArray: ByteArray,
    imageName: String,
    url: Ref.ObjectRef<String>,
    activity: DialogSkillActivity,
    context: Context
) {
    // Each callback resumes exactly once with Unit. A failed upload therefore never throws into
    // the caller.
    suspendCoroutine { continuation ->
        TXCloudManager.putObjectForScenes(byteArray,
            imageName,
            { _, result ->
                val cosResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                url.element = cosResult.accessUrl
                continuation.resume(Unit)
            },
            { _, clientException, _ ->
                Log.d("DialogSkillActivity","保存大图到腾讯云失败：${clientException?.localizedMessage}")
                // The toast is posted to the UI thread, so it shows whichever thread runs this
                // callback.
                activity.runOnUiThread {
                    showToast(
                        context,
                        "上传失败"
                    )
                }
                continuation.resume(Unit)
            })
    }
}

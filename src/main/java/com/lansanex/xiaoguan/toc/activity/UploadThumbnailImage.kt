/*
 * Turns the callback-based cloud upload of the thumbnail into a suspending call. On success it
 * stores the returned access URL in the caller's thumbnail Ref cell. On failure it leaves that Ref
 * unchanged, logs the client error and shows a toast. The coroutine resumes normally in both
 * cases, so a later check of the Ref's contents is the only sign of success.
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

// Suspends until the thumbnail upload has either succeeded or failed.
internal suspend inline fun DialogSkillActivity.uploadThumbnailImage(
    byteArray: ByteArray,
    imageName: String,
    thumbnailUrl: Ref.ObjectRef<String>,
    activity: DialogSkillActivity,
    context: Context
) {
    // Both the success and failure callbacks resume with Unit. The continuation is resumed once,
    // and no exception reaches the caller.
    suspendCoroutine { continuation ->
        TXCloudManager.putObjectForScenes(byteArray,
            imageName,
            { _, result ->
                val cosResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                thumbnailUrl.element = cosResult.accessUrl
                continuation.resume(Unit)
            },
            { _, clientException, _ ->
                Log.d("DialogSkillActivity","保存小图到腾讯云失败：${clientException?.localizedMessage}")
                // The toast is posted through runOnUiThread, so it shows whichever thread delivers
                // the failure.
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

/*
 * Failure handler for a cloud storage upload. It logs the client error, shows an upload-failed
 * toast on the UI thread and resumes the waiting coroutine.
 */
package com.lansanex.xiaoguan.toc.activity

import android.content.Context
import android.util.Log
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.model.CosXmlRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 上传失败
 */
class UploadErrorCallback(private val activity: DialogSkillActivity, private val continuation: Continuation<Unit>, private val context: Context) :
    Function3<CosXmlRequest, CosXmlClientException?, CosXmlServiceException?, Unit> {
    override fun invoke(
        request: CosXmlRequest,
        cosXmlClientException: CosXmlClientException?,
        cosXmlServiceException: CosXmlServiceException?
    ) {
        Log.d("DialogSkillActivity","保存大图到腾讯云失败："+cosXmlClientException?.localizedMessage)
        activity.runOnUiThread(ShowUploadFailedRunnable(context))
        // Resumes normally rather than with an exception, so this resume alone does not tell the
        // waiting caller that the upload failed; resuming the same continuation twice throws.
        continuation.resume(Unit)
    }
}

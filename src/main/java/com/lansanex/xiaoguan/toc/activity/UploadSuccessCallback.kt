/*
 * Success handler for a cloud storage upload. It stores the access URL in the shared ObjectRef,
 * then resumes the waiting coroutine so it can read that URL.
 */
package com.lansanex.xiaoguan.toc.activity

import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class UploadSuccessCallback(private val url: Ref.ObjectRef<String>, private val continuation: Continuation<Unit>) :
    Function2<CosXmlRequest, CosXmlResult, Unit> {
    override fun invoke(cosXmlRequest: CosXmlRequest, cosXmlResult: CosXmlResult) {
        // Assumes the result came from a COSXMLUploadTask; any other result type throws
        // ClassCastException.
        val cOSXMLUploadTaskResult = cosXmlResult as COSXMLUploadTask.COSXMLUploadTaskResult
        url.element = cOSXMLUploadTaskResult.accessUrl
        continuation.resume(Unit)
    }
}

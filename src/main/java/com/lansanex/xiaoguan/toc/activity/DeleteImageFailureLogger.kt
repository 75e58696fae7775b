/*
 * Logs a failed object-storage image delete; as a Function3 object it can be passed wherever a
 * callback taking a request and two exceptions is expected.
 */
package com.lansanex.xiaoguan.toc.activity

import android.util.Log
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.model.CosXmlRequest
import kotlin.jvm.functions.Function3

object DeleteImageFailureLogger :
    Function3<CosXmlRequest, CosXmlClientException?, CosXmlServiceException?, Unit> {
    override fun invoke(
        request: CosXmlRequest,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        // Only the client exception's message is logged, and a null one prints as null.
        Log.d("DialogSkillActivity", "删除失败：${clientException?.localizedMessage}")
    }
}

/*
 * A three-argument callback that forwards a failed COS delete, given as the request, the client
 * exception and the service exception, to DialogSkillActivity.onDeleteObjectFailed.
 */
package com.lansanex.xiaoguan.toc.activity;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;

import kotlin.jvm.functions.Function3;

public final class SkillErrorHandler implements Function3 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return DialogSkillActivity.onDeleteObjectFailed((CosXmlRequest) p1, (CosXmlClientException) p2, (CosXmlServiceException) p3);
    }
}

/*
 * Turns a one-argument Kotlin callback into a three-argument Function3, so one class can serve two
 * different callers. The int kind, fixed at construction, decides how the three incoming objects
 * are cast and where they are sent.
 */
package com.lansanex.xiaoguan.toc.qcloud2;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;

// Adapts a single-argument callback to a three-argument one; kind selects the target
public final class CosCallbackAdapter implements Function3 {
    public final int kind;
    public final Function1 callback;

    public CosCallbackAdapter(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Only kind 0 takes the COS path. There the arguments are read as a request plus its
        // client and service exceptions, and they go with the callback to
        // DeleteImageUtils.handleDeleteFailure, whose result is returned. Every other kind falls
        // to the default branch.
        switch (kind) {
            case 0: {
                CosXmlRequest request = (CosXmlRequest) first;
                CosXmlClientException clientException = (CosXmlClientException) second;
                CosXmlServiceException serviceException = (CosXmlServiceException) third;
                return DeleteImageUtils.handleDeleteFailure(callback, request, clientException, serviceException);
            }
            default: {
                // The first argument must be a Throwable and the third a CoroutineContext, or
                // these casts throw ClassCastException. The second argument is passed on untyped,
                // in the middle slot.
                Throwable cause = (Throwable) first;
                CoroutineContext context = (CoroutineContext) third;
                return CancellableContinuationImpl.a(callback, cause, second, context);
            }
        }
    }
}

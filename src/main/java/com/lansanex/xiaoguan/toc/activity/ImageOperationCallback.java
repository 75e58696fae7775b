/*
 * A two-argument callback that receives a finished COS delete request and its result. Kind 0
 * passes the captured DialogSkillActivity, Context, ImageInfo and FrameLayout to the activity's
 * success handler. Any other kind passes two Strings and a success callback and a failure callback
 * to DeleteImageUtils.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo;
import com.lansanex.xiaoguan.toc.qcloud2.DeleteImageUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageOperationCallback implements Function2 {

    /**
     * The four slots are untyped so both modes can share them. In mode 0, onSuccess holds the
     * ImageInfo and onFailure holds the FrameLayout, not callbacks.
     */
    public final Object first;
    public final Object second;
    public final Object onSuccess;
    public final Object onFailure;

    public ImageOperationCallback(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.onSuccess = obj3;
        this.onFailure = obj4;
    }

    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return DialogSkillActivity.onDeleteObjectSucceeded((DialogSkillActivity) first, (Context) second, (ImageInfo) onSuccess, (FrameLayout) onFailure, (CosXmlRequest) obj, (CosXmlResult) obj2);
            default:
                return DeleteImageUtils.onDeleteObjectSucceeded((String) first, (String) second, (Function0) onSuccess, (Function1) onFailure, (CosXmlRequest) obj, (CosXmlResult) obj2);
        }
    }
}

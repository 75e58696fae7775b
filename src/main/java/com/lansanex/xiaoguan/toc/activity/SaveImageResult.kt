/*
 * Shows a failure toast unless both upload URLs in the shared Ref cells are non-empty; if they
 * are, it reduces each to its path and query and hands them, with the image name, to
 * uploadImageToServer.
 */
package com.lansanex.xiaoguan.toc.activity

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.utils.showToast
import java.net.URL
import kotlin.jvm.internal.Ref

internal fun DialogSkillActivity.saveImageResult(
    context: Context,
    imageName: String,
    url: Ref.ObjectRef<String>,
    thumbnailUrl: Ref.ObjectRef<String>
) {
    Log.d("DialogSkillActivity","保存图到腾讯云结果：${url.element},${thumbnailUrl.element}")
    if (url.element!!.isNotEmpty() && thumbnailUrl.element!!.isNotEmpty()) {
        val urlStr = URL(url.element!!).file
        val thumbnailUrlStr = URL(thumbnailUrl.element!!).file
        uploadImageToServer(context, imageName, urlStr, thumbnailUrlStr)

    } else {
        showToast(context, "上传失败")
    }
}

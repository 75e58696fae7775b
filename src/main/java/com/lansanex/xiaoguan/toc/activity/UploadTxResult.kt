/*
 * Logs both storage URLs. If both are non-empty, it passes their path parts to
 * uploadImageToServer; otherwise it shows an upload-failed toast.
 */
package com.lansanex.xiaoguan.toc.activity

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.utils.showToast
import java.net.URL

fun DialogSkillActivity.uploadTxResult(
    context:Context,
    imageName: String,
    bigImageUrl: String,
    samllImageUrl: String
) {
    Log.d("DialogSkillActivity","保存图到腾讯云结果："+bigImageUrl+","+samllImageUrl)
    //上传到咱们的服务器
    //url转成uri
    if(bigImageUrl.length>0&&samllImageUrl.length>0){
        // URL.file keeps the path plus query and drops the scheme and host; a malformed string
        // throws MalformedURLException.
        val bigUri = URL(bigImageUrl).file
        val smallUri = URL(samllImageUrl).file
        uploadImageToServer(context,imageName,bigUri, smallUri)
    }else{
        showToast(context,"上传失败")
    }
}

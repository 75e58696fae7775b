/*
 * Deletes an image and its thumbnail in two stages: first from cloud object storage through
 * TXCloudManager.deleteObject, then, only after that succeeds, from the backend through a Retrofit
 * call. The success and fails callbacks report the outcome, and fails always gets the same fixed
 * text. Bulk deletion for a sub-scene runs the same chain for each image with empty callbacks, so
 * its results are dropped.
 */
package com.lansanex.xiaoguan.toc.qcloud2

import android.util.Log
import com.tencent.cos.xml.model.`object`.DeleteMultiObjectResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object DeleteImageUtils {

    /**
     * 删除子场景的所有图片
     */
    fun deleteAllImageOnSubScene(imageInfos: java.util.ArrayList<ImageInfo>) {
        // Each image starts its own asynchronous chain and the loop does not wait for it, so the
        // deletions may finish in any order.
        for (i in imageInfos) {
            deleteImageToTX(i.url,i.thumbnail_url,{},{})
        }
    }

    fun deleteImageToTX(url:String,thumbnail_url:String,success: () -> Unit,fails: (String) -> Unit) {
        // Both URLs go in one batch request, and the server record is removed only after it
        // succeeds, so a storage failure leaves that record in place.
        TXCloudManager.deleteObject(listOf(url,thumbnail_url), { cosXmlRequest, cosXmlResult ->
            Log.d("DialogSkillActivity", "删除成功：${cosXmlResult as DeleteMultiObjectResult}")
            deleteImageToServer(url,thumbnail_url,success,fails)
        }, { cosXmlRequest, e, e2 ->
            Log.d("DialogSkillActivity", "删除失败：${e?.localizedMessage}")
            fails("删除失败")
        })
    }

    fun deleteImageToServer(url:String,thumbnail_url:String,success: () -> Unit,fails: (String) -> Unit) {
        TocServiceCreator
            .create(TocApiIndexService::class.java)
            .deleteScenePicture(url,thumbnail_url)
            .enqueue(object : Callback<TocNetBaseResponse<String>?> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<String>?>,
                    response: Response<TocNetBaseResponse<String>?>
                ) {
                    // Only the HTTP status is checked here, and the response body is not read.
                    if (response.isSuccessful) {
                        Log.d("DialogSkillActivity", "删除成功：")
                        success()
                        return
                    }
                    fails("删除失败")
                }

                override fun onFailure(
                    call: Call<TocNetBaseResponse<String>?>,
                    t: Throwable
                ) {
                    Log.d("DialogSkillActivity", "删除失败：${t.localizedMessage}")
                    fails("删除失败")
                }
            })
    }
}

/*
 * Retrofit callback for saving an uploaded image to the app server. When a response carries data,
 * it appends the ImageInfo to the activity's list, adds it to the grid and updates the
 * remaining-upload count and its label. When the request fails, it shows a save-failed toast on
 * the UI thread.
 */
package com.lansanex.xiaoguan.toc.activity

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadImageCallback (private val activity: DialogSkillActivity, private val context: Context) : Callback<TocNetBaseResponse<ImageInfo>> {
    override fun onFailure(call: Call<TocNetBaseResponse<ImageInfo>>, t: Throwable) {
        Log.d("DialogSkillActivity","保存失败："+t.localizedMessage)
        activity.runOnUiThread { showSaveFailedToast(context) }
    }

    override fun onResponse(call: Call<TocNetBaseResponse<ImageInfo>>, response: Response<TocNetBaseResponse<ImageInfo>>) {
        // A response with no body or null data, such as an HTTP error, changes nothing.
        var imageInfo = response.body()?.data
        if (imageInfo != null) {
            //上传成功了
            Log.d("DialogSkillActivity","保存成功："+imageInfo)
            activity.imageInfos.add(imageInfo)
            activity.addImageToGrid(imageInfo)
            activity.remainNum = imageInfo.upload_num
            activity.remainNumTV.text = "剩余可传"+imageInfo.upload_num+"张"
        }
    }

    companion object {
        fun showSaveFailedToast(context: Context) {
            showToast(context, "保存失败")
        }
    }
}

/*
 * Handles the result of an image delete call for the skill dialog. On an HTTP success it drops the
 * image from the activity's list, removes its tile from the grid and refreshes the remaining
 * quota. On an HTTP error or a transport failure it posts a failure toast to the UI thread.
 */
package com.lansanex.xiaoguan.toc.activity

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * itemV must be the tile showing imageInfo, so the list and the grid lose the same entry.
 */
class DeleteImageCallback(
    private val activity: DialogSkillActivity,
    private val imageInfo: ImageInfo,
    private val itemV: FrameLayout,
    private val context: Context
) : Callback<TocNetBaseResponse<String>> {
    override fun onResponse(
        call: Call<TocNetBaseResponse<String>>,
        response: Response<TocNetBaseResponse<String>>
    ) {
        // Only the HTTP status is checked here, not the body's code.
        if (response.isSuccessful) {
            Log.d("DialogSkillActivity", "删除成功：")
            // 从列表中移除图片数据
            activity.imageInfos.remove(imageInfo)
            // 从界面中移除图片视图
            activity.gridImagesContainer.removeView(itemV)
            // 更新剩余图片额度
            activity.refreshRemainNum()
        } else {
            activity.runOnUiThread {
                showDeleteFailToastOnResponse(context)
            }
        }
    }

    private fun showDeleteFailToastOnResponse(context: Context) {
        showToast(context, "删除失败")
    }

    /**
     * Network or conversion errors land here, and the image stays in both the list and the grid.
     */
    override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
        Log.d("DialogSkillActivity", "删除失败：$t")
        activity.runOnUiThread {
            showDeleteFailToast(context)
        }
    }

    private fun showDeleteFailToast(context: Context) {
        showToast(context, "删除失败")
    }
}

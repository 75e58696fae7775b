/*
 * Deletes a sub-scene through fetchDelSkills on the IO dispatcher, then reports the outcome with a
 * toast; only a successful deletion also removes the given images and calls the container's
 * tapRMBListItem.
 */
package com.lansanex.xiaoguan.toc

import android.util.Log
import android.widget.Toast
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.qcloud2.DeleteImageUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteSubSceneRequest(
    needDeleteImageList: ArrayList<ImageInfo>,
    service: YiBoInputMethodService,
    operateSceneId: Long
) {
    try {
        //删除副场景
        val response = withContext(Dispatchers.IO) {
            fetchDelSkills(operateSceneId)
        }
        // Both the HTTP status and the body's code must pass; otherwise the server message, or a
        // fallback text, is shown.
        if (response.isSuccessful && response.body()?.code == 200) {
            DeleteImageUtils.deleteAllImageOnSubScene(needDeleteImageList)

            service.mSkbContainer.tapRMBListItem()

            Toast.makeText(service, "删除成功", Toast.LENGTH_SHORT).show()
        } else {
            val errorMsg = response.body()?.msg ?: "删除失败"  // 获取错误消息
            Toast.makeText(service, errorMsg, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of toasting a failure.
        if (e is CancellationException) throw e
        Log.d("aaa", "getExpandWords异常：$e")
        Toast.makeText(service, "删除失败", Toast.LENGTH_SHORT).show()
    }
}

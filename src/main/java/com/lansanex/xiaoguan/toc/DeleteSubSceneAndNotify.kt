/*
 * Deletes a sub-scene on the server. On success it removes that scene's images, refreshes the
 * keyboard's list and shows a toast; any failure shows a toast instead.
 */
package com.lansanex.xiaoguan.toc

import android.util.Log
import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.qcloud2.DeleteImageUtils

suspend fun deleteSubSceneAndNotify(imageInfos:ArrayList<ImageInfo>, service: YiBoInputMethodService,sceneId:Long) {
    try {
        val _externalResponse = deleteSubSceneResponse(sceneId = sceneId)
        // Success needs an HTTP 2xx and a body code of 200. A 2xx with another code shows the
        // server's message, or a default text when there is none.
        if (_externalResponse.isSuccessful && _externalResponse.body()?.code == 200) {
            DeleteImageUtils.deleteAllImageOnSubScene(imageInfos)
            service.mSkbContainer.tapRMBListItem()
            Toast.makeText(service,"删除成功",Toast.LENGTH_SHORT).show()
        } else {
            val body = _externalResponse.body()
            val msg = body?.msg ?: "删除失败"
            Toast.makeText(service,msg,Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Rethrown so that cancelling the coroutine still propagates and is not reported as a
        // failed delete.
        if (e is CancellationException) throw e
        Log.d("aaa", "getExpandWords异常：$e")
        Toast.makeText(service,"删除失败",Toast.LENGTH_SHORT).show()
    }
};

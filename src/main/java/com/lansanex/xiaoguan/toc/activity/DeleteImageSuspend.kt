/*
 * Asks the server to delete an entry by id. On success it deletes the entry's images, flags the
 * input method service to clear its caches and closes the activity. Otherwise it shows a toast.
 */
package com.lansanex.xiaoguan.toc.activity

import android.util.Log
import android.widget.Toast
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.qcloud2.DeleteImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialogSkillActivity.deleteImageSuspend(id: Long) {
    try {
        // Only the request runs on the IO dispatcher; the toasts and finish run in the caller's
        // context once it returns.
        val result = withContext(Dispatchers.IO) {
            requestDelSkills(id)
        }
        // Success needs both an HTTP 2xx status and a body code of 200; a null body counts as
        // failure.
        if(result.isSuccessful&&result.body()?.code==200){
            DeleteImageUtils.deleteAllImageOnSubScene(imageInfos)
            YiBoInputMethodService.needCleanCacheClipboard=true
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabRMB = true
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true
            finish()
        } else { //删除失败
            // Falls back to a generic message when the body or its msg is null.
            val msg = result.body()?.msg ?: "删除失败"
            Toast.makeText(this@deleteImageSuspend, msg, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        Log.d("aaa", "getExpandWords异常：" + e)
        Toast.makeText(this@deleteImageSuspend, "删除失败", Toast.LENGTH_SHORT).show()
    }
}

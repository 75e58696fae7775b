/*
 * Deletes a skill on the server, then its linked images, sets the input method's refresh flags and
 * closes the activity; on failure the activity stays open and a toast is shown.
 */
package com.lansanex.xiaoguan.toc.activity

import android.util.Log
import android.widget.Toast
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.qcloud2.DeleteImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DialogSkillActivity.runDelSkills(id: Long) {
    try {
        val result = withContext(Dispatchers.IO) {
            requestDelSkills(id)
        }
        // Images are removed only after the server confirms the delete, so a failed request never
        // drops the images of a skill that still exists.
        if (result.isSuccessful && result.body()?.code == 200) {
            //删除该技能关联的图片
            DeleteImageUtils.deleteAllImageOnSubScene(imageInfos)

            //通知输入法清理剪贴板缓存
            YiBoInputMethodService.needCleanCacheClipboard = true
            //通知输入法切换到相关标签页时清理缓存并刷新
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabRMB = true
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true
            this.finish()
        } else {
            // Falls back to a local message when the body or its msg is null.
            val errorMsg = result.body()?.msg ?: "删除失败"
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        Log.d("aaa", "getExpandWords异常：" + e)
        Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show()
    }
}

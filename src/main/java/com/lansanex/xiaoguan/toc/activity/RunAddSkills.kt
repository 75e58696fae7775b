/*
 * Runs the add-skill request and acts on the result: success sets the input method's refresh flags
 * and closes the activity, and failure shows a toast.
 */
package com.lansanex.xiaoguan.toc.activity

import android.util.Log
import android.widget.Toast
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DialogSkillActivity.runAddSkills(belongScenceId: Long) {
    try {
        // withContext moves only the network call to Dispatchers.IO; the toast and finish below
        // run back on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            requestAddSkills(belongScenceId)
        }
        if (result.isSuccessful && result.body()?.code == 200) {
            //通知输入法清理剪贴板缓存
            YiBoInputMethodService.needCleanCacheClipboard = true
            //通知输入法切换到相关标签页时清理缓存并刷新
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabRMB = true
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true
            this.finish()
        } else {
            val errorMsg = result.body()?.msg ?: "保存失败"
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Any thrown failure ends here with a generic toast, and the activity stays open.
        Log.d("aaa", "getExpandWords异常：" + e)
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
    }
}

/*
 * Runs the edit-skill request for an existing id the same way as the add flow: success sets the
 * input method's refresh flags and finishes, and failure shows a toast.
 */
package com.lansanex.xiaoguan.toc.activity

import android.util.Log
import android.widget.Toast
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DialogSkillActivity.runSaveSkills(id: Long) {
    try {
        val result = withContext(Dispatchers.IO) {
            requestSaveSkills(id)
        }
        // Success needs both a 2xx status and body code 200; a null body counts as failure.
        if (result.isSuccessful && result.body()?.code == 200) {
            //通知输入法清理剪贴板缓存
            YiBoInputMethodService.needCleanCacheClipboard = true
            //通知输入法切换到相关标签页时清理缓存并刷新
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabRMB = true
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true
            // The editor closes only after a confirmed save; on failure the typed text stays so
            // the user can retry.
            this.finish()
        } else {
            // The server's msg is shown first; the fallback covers a null body or msg, such as a
            // non-2xx reply, for which Retrofit gives no body.
            val errorMsg = result.body()?.msg ?: "保存失败"
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        Log.d("aaa", "saveSkills异常：" + e)
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
    }
}

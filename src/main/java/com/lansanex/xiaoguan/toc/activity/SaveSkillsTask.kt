/*
 * Runs the update-skill request on the IO dispatcher. Then, on the caller's context, it flags the
 * input method service's clipboard, RMB and picture caches for refresh and closes the activity, or
 * toasts the server's message or a fallback.
 */
package com.lansanex.xiaoguan.toc.activity

import android.util.Log
import android.widget.Toast
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialogSkillActivity.saveSkillsInBackground(id: Long) {
    try {
        val response = withContext(Dispatchers.IO) {
            requestSaveSkills(id)
        }

        // A 2xx status with a body code other than 200, or a null body, counts as failure.
        if (response.isSuccessful && response.body()?.code == 200) {
            YiBoInputMethodService.needCleanCacheClipboard = true
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabRMB = true
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true

            finish()
        } else {
            var toastMsg = response.body()?.msg
            if (toastMsg == null) {
                toastMsg = "保存失败"
            }
            Toast.makeText(
                this, toastMsg, Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: Exception) {
        // Exceptions from the null-asserted inputs or the network end here, so the coroutine does
        // not crash.
        Log.d("aaa", "saveSkills异常：$e")
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
    }
}

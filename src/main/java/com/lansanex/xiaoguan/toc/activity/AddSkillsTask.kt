/*
 * Runs the add-skill request on the IO dispatcher, then, back on the caller's context, either
 * flags the input method service's caches for refresh and closes the activity, or toasts a
 * failure.
 */
package com.lansanex.xiaoguan.toc.activity

import android.util.Log
import android.widget.Toast
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DialogSkillActivity.addSkillsInBackground(belongScenceId: Long) {
    try {
        val response = withContext(Dispatchers.IO) {
            requestAddSkills(belongScenceId)
        }

        // Both checks matter: a 2xx status can still carry a body code other than 200, and a null
        // body also fails.
        if (response.isSuccessful && response.body()?.code == 200) {
            YiBoInputMethodService.needCleanCacheClipboard = true
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabRMB = true
            YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true

            finish()
        } else {
            // Prefers the server's msg so the user sees its reason.
            var toastMsg = response.body()?.msg
            if (toastMsg == null) {
                toastMsg = "保存失败"
            }
            Toast.makeText(
                this, toastMsg, Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: Exception) {
        Log.d("aaa", "getExpandWords异常：$e")
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
    }
}

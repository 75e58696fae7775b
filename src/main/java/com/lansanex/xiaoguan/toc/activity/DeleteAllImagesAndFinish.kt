/*
 * Deletes the activity's listed images, then closes the activity.
 */
package com.lansanex.xiaoguan.toc.activity

import com.lansanex.xiaoguan.toc.qcloud2.DeleteImageUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun DialogSkillActivity.deleteAllImagesAndFinish() {
    DeleteImageUtils.deleteAllImageOnSubScene(imageInfos)
    GlobalScope.launch {
        // Waits 500 ms in the background, then finishes on the main thread through MainScope.
        delay(500)
        MainScope().launch {
            this@deleteAllImagesAndFinish.finish()
        }
    }
}

/*
 * Holds one shared lambda that shows NeedInputWechatAlert with an empty callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable

object ComposableSingletonsNeedInputWechatAlertKt {
    internal val lambda1: @Composable (() -> Unit) = {
        NeedInputWechatAlert(
            {}
        )
    }
}

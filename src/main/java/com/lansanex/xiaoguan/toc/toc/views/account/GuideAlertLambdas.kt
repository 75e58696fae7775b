/*
 * Holds a composable showing GuideAlert with an empty trailing callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable

internal object ComposableSingletonsGuideAlertKt {
    val lambda1: @Composable () -> Unit = { GuideAlert {  } }
}

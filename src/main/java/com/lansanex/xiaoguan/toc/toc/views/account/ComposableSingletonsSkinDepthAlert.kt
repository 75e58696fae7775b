/*
 * Holds a composable lambda showing SkinDepthAlert with an empty string and two no-op callbacks.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable

internal val skinDepthAlertSample: @Composable () -> Unit = {
    SkinDepthAlert("", {}, {})
}

/*
 * Holds a composable lambda rendering SettingsOtherContent with a no-op callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable

internal val settingsOtherSample: @Composable () -> Unit = {
    SettingsOtherContent {}
}

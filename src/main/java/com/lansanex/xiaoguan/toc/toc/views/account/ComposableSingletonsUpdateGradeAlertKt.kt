/*
 * Holds one composable lambda that renders UpdateGradeAlert from
 * ResourceUtils.loadUpdateGradeFromJson with two no-op callbacks.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

internal val updateGradeAlertLambda1: @Composable () -> Unit = {
    UpdateGradeAlert(
        ResourceUtils.loadUpdateGradeFromJson(),
        {},
        {},
    )
}

/*
 * Holds a composable lambda showing StorePermissionAlert with both callbacks as no-ops.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable

internal val storePermissionAlertSample: @Composable () -> Unit = {
    StorePermissionAlert({}, {})
}

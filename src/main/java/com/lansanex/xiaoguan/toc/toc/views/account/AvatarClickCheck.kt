/*
 * Gates an avatar click: when the storage permission check fails it raises the alert flag instead,
 * otherwise it forwards to the supplied click callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.MutableState
import com.lansanex.xiaoguan.toc.managers.PermissionManager

private class AvatarClickCheck(
    private val onAvatorClick: () -> Unit,
    private val isShowStorePermissionAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!PermissionManager.hasStoragePermission()) {
            isShowStorePermissionAlert.value = true
            return
        }

        onAvatorClick.invoke()
    }
}

/*
 * Click handler for choosing a photo: it flags the conversation to scroll to the bottom and hides
 * the keyboard, then opens the picker only if storage permission is granted.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.lansanex.xiaoguan.toc.managers.PermissionManager

internal class PickPhotoAction(
    private val vm: ConversationModel,
    private val keyboard: SoftwareKeyboardController?,
    private val onPickPhotoClick: () -> Unit,
    private val storePermissionAlertState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is raised before the permission check, so it is set even when the alert appears
        // instead.
        vm.isWillScrollToBottom.value = true
        keyboard?.hide()
        // Without storage access, show the permission alert instead of the picker
        if (!PermissionManager.hasStoragePermission()) {
            storePermissionAlertState.value = true
            return
        }
        onPickPhotoClick()
    }
}

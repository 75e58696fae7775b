/*
 * Loads relationship users from JSON into a remembered snapshot list, then shows PCDialogAlert
 * with no arguments.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

object ComposableSingletonsPCDialogAlertKt {
    internal val lambda1: @Composable () -> Unit = {
        val usersFromJson = ResourceUtils.loadRelationShipUsersFromJson()
        val options: SnapshotStateList<Any> = remember<SnapshotStateList<Any>> {
            // The users are copied in only on first composition; the JSON is read again on each
            // composition.
            mutableStateListOf<Any>().apply { addAll(usersFromJson) }
        }
        PCDialogAlert()
    }
}

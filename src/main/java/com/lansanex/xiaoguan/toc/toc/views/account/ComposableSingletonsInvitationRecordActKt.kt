/*
 * Reads share records from JSON through ResourceUtils, holds them in a snapshot list, assigns that
 * list to a new InvitationRecordVM, then renders InvitationRecordContent with an empty callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

object ComposableSingletonsInvitationRecordActKt {
    internal val lambda1: @Composable () -> Unit = {
        val vm: InvitationRecordVM = InvitationRecordVM()
        val recordsFromJson = ResourceUtils.loadShareRecordsFromJson()
        val shareRecords: SnapshotStateList<ShareRecord> = remember<SnapshotStateList<ShareRecord>> {
            // Records are copied in only on the first composition; later compositions reuse this
            // list, so records loaded again are not added twice.
            mutableStateListOf<ShareRecord>().apply { addAll(recordsFromJson) }
        }
        vm.shareRecords = shareRecords
        InvitationRecordContent(
            vm,
            {}
        )
    }
}

/*
 * Preview that builds a view model, seeds its share records from bundled JSON, and renders the
 * invitation record content with a back click calling invitationRecordBack.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareRecord
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

@Preview
@Composable
private fun InvitationRecordActPreview() {
    val mVM = InvitationRecordVM()
    val shareRecords = ResourceUtils.loadShareRecordsFromJson()
    // Remembered observable list, filled once with the loaded records, so recompositions reuse the
    // same instance.
    val testShareRecords = remember {
        mutableStateListOf<ShareRecord>().also { list ->
            list.addAll(shareRecords)
        }
    }
    mVM.shareRecords = testShareRecords

    InvitationRecordContent(mVM, backClick = {
        invitationRecordBack()
    })
}

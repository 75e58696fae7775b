/*
 * Fetches share records and holds them in a snapshot list that the invitation record screen
 * renders. The request runs on the IO dispatcher, and the list is changed only on the main
 * dispatcher.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareRecord
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvitationRecordVM : ViewModel() {

    var shareRecords: SnapshotStateList<ShareRecord> = mutableStateListOf<ShareRecord>()

    fun refresh() {
        viewModelScope.launch(Dispatchers.Main) {
            val response = try {
                withContext(Dispatchers.IO) {
                    TocServiceCreator.create(TocApiIndexService::class.java)
                        .getShareUserList()
                }
            } catch (e: Exception) {
                // A thrown request error ends the coroutine before the list is touched.
                return@launch
            }
            try {
                if (response.isSuccessful && response.body() != null && response.body()!!.code == 200) {
                    // Clearing and adding run with no suspension between them, so overlapping
                    // refreshes cannot mix their rows. For example, 5 old rows plus 3 new records
                    // leave exactly 3, and null or empty data leaves an empty list.
                    shareRecords.clear()
                    if ((response.body()?.data?.size ?: 0) > 0) {
                        shareRecords.addAll(response.body()!!.data!!)
                    }
                }
            } catch (e: Exception) {
                // failures are ignored; the list keeps its current content
            }
        }
    }
}

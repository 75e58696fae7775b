/*
 * Keeps the Compose state for a paged list of AI agents and fetches its pages from the toc API.
 * refresh loads page 1 and replaces the list, and loadMore requests the page after page.value and
 * appends it. Both make the call on Dispatchers.IO. They change page, agents and hasMore only when
 * the HTTP response succeeds and its body code is 200, and they log exceptions.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgent
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIAgentModel : ViewModel() {

    var showDeleteAlert by mutableStateOf(false)

    var deleteId by mutableStateOf(0L)

    var agents = mutableStateListOf<AIAgent>()

    /**
     * Only compared with the size of the returned list to decide hasMore; the requests pass a
     * literal 20, so changing limit alone changes just that comparison.
     */
    var limit = 20
    var page = mutableStateOf(1)
    var hasMore = mutableStateOf(false)

    private var loadMoreJob: Job? = null

    fun loadMore() {
        // Returns early while an earlier loadMore is still running, so repeated triggers do not
        // fetch the same page twice; refresh neither checks nor cancels this job.
        if (loadMoreJob?.isActive == true) return
        loadMoreJob = viewModelScope.launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    val tocApiService =
                        TocServiceCreator.create(TocApiIndexService::class.java)
                    tocApiService.chatServiceList(
                        page.value + 1,
                        20
                    )
                }
                if (data.isSuccessful && data.body()?.code == 200) {
                    if (!data.body()?.data?.list.isNullOrEmpty()) {
                        // The page advances only after a non-empty page arrives: with page 1, page
                        // 2 is requested, and 20 items set page to 2 with hasMore true, while 7
                        // items set hasMore false.
                        page.value += 1
                        agents.addAll(data.body()!!.data!!.list)
                        if (data.body()!!.data!!.list.size == limit) {
                            hasMore.value = true
                        } else {
                            hasMore.value = false
                        }
                    } else {
                        // An empty page leaves page unchanged and stops further paging.
                        hasMore.value = false
                    }
                }
            } catch (e: Exception) {
                // Failures leave all state untouched, so the next call retries the same page.
                Log.d("", e.localizedMessage ?: e.toString())
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    val tocApiService =
                        TocServiceCreator.create(TocApiIndexService::class.java)
                    tocApiService.chatServiceList(
                        1,
                        20
                    )
                }
                if (data.isSuccessful && data.body()?.code == 200) {
                    // The page is reset and the list cleared only on success, so a failed refresh
                    // keeps the current list.
                    page.value = 1
                    agents.clear()
                    if (!data.body()?.data?.list.isNullOrEmpty()) {
                        agents.addAll(data.body()!!.data!!.list)
                        if (data.body()!!.data!!.list.size == limit) {
                            hasMore.value = true
                        } else {
                            hasMore.value = false
                        }
                    } else {
                        hasMore.value = false
                    }

                }
            } catch (e: Exception) {
                Log.d("", e.localizedMessage ?: e.toString())

            }
        }
    }

}

/*
 * Keeps Compose-observable state for a screen that lists member users and leader users, plus flags
 * and ids for an add/edit dialog and for delete dialogs. refresh starts two independent coroutines
 * on the main dispatcher, each fetching one list on the IO dispatcher. Each replaces its snapshot
 * list only after a successful response with code 200.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser
import com.lansanex.xiaoguan.toc.net.retrofit.model.MemberUser
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReplyShareActViewModel: ViewModel() {

    var showAddMemberAlert by mutableStateOf(false)
    var alertPhone by mutableStateOf("")

    var alertIsEdit by mutableStateOf(false)
    var alertMode by mutableStateOf(AlertMode.ADD)



    var isShowDeleteMemberAlert by mutableStateOf(false)
    /**
     * Both ids start at 0L until a value is assigned.
     */
    var deleteCustomId by mutableStateOf(0L)

    var deletePid by mutableStateOf(0L)


    var isShowDeleteLeaderAlert by mutableStateOf(false)

    enum class AlertMode {
        ADD,
        EDIT
    }

    fun refresh() {
        // The two launches run independently, so an error in one leaves the other list untouched.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The request runs on IO, and the result returns to Main, where the snapshot list
                // is changed.
                val res = withContext(Dispatchers.IO) {
                    TocServiceCreator.create(TocApiIndexService::class.java).getUserRelaList()
                }
                if (res.isSuccessful) {
                    val model = res.body()
                    model?.let {
                        if (it.code == 200) {
                            // Clearing happens only on HTTP success with code 200. If data.list is
                            // null or empty, memberUsers ends up empty. On any other outcome, the
                            // old list stays.
                            memberUsers.clear()
                            val tmpList = it.data?.list
                            if (tmpList != null && tmpList.isNotEmpty()) {
                                memberUsers.addAll(tmpList)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception is only logged, and the list keeps its previous contents.
                Log.d("", e.localizedMessage ?: e.toString())
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val res = withContext(Dispatchers.IO) {
                    TocServiceCreator.create(TocApiIndexService::class.java).getParentList()
                }
                if (res.isSuccessful) {
                    val model = res.body()
                    model?.let {
                        if (it.code == 200) {
                            leaderUsers.clear()
                            // Here data is itself the list, while the member response nests it
                            // under list.
                            val tmpList = it.data
                            if (tmpList != null && tmpList.isNotEmpty()) {
                                leaderUsers.addAll(tmpList)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("", e.localizedMessage ?: e.toString())
            }
        }

    }



    /**
     * State lists let Compose redraw on clear and addAll.
     */
    var memberUsers = mutableStateListOf<MemberUser>()
    var leaderUsers = mutableStateListOf<LeaderUser>()

}

/*
 * Draws the leader row at a lazy-list index, and on its delete action hands that leader's ids to
 * the view model.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lansanex.xiaoguan.toc.net.retrofit.model.LeaderUser

private class LeaderItemContent(
    private val items: List<LeaderUser>,
    private val vm: ReplyShareActViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val user = items[i]

        LeaderUserRow(user) {
            // Both ids are set before the flag that shows the delete alert.
            vm.deleteCustomId = user.customer_id
            vm.deletePid = user.pid
            vm.showDeleteLeaderAlert = true
        }
    }
}

/*
 * Draws the body of the screen that manages reception members: an add button, a lazy list of
 * member users and, when there are any, a titled lazy list of leader users. The composable reads
 * both lists from the shared view model. The add button writes alert fields into that same model,
 * which opens the add dialog in add mode. It only does so after a VIP check against shared
 * preferences.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast

internal class ReplyShareContentPaddingLambda(
    private val context: Context,
    private val model: ReplyShareActViewModel,
) {

    /**
     * Applies the outer layout's content padding to the root box, so nothing is drawn underneath
     * it; the model's lists are read again on each recomposition.
     */
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        Box(
            modifier = Modifier.padding(contentPadding),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 14.5.dp),
                verticalArrangement = Arrangement.spacedBy(0.5.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Add Button
                Button(
                    onClick = { openAddMemberAlert(context,model) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    shape = RoundedCornerShape(20.dp),
                    // 按钮背景色等
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFE4FCFA),
                        contentColor = Color(0xFF25E4D2),
                        disabledContainerColor = Color(0xFFF7F7F7),
                        disabledContentColor = Color(0xFFB3B3B3)
                    )
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(imageVector = Icons.Default.Add, contentDescription = null)
                        Text("添加接待员")
                    }
                }


                // The state is remembered, so the member list keeps its scroll position across
                // recompositions.
                val state = rememberLazyListState()


                LazyColumn(
                    state = state,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 5.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // Member Section
                    addMemberItems(model,this@LazyColumn)
                }

                // When the leader list is empty, both the heading and the leader list are left out
                // entirely.
                if (model.leaderUsers.size > 0){
                    Text("我的上级",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        textAlign = TextAlign.Left)
                    // This leader list has no remembered state of its own, unlike the member list
                    // above it.
                    LazyColumn(
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 5.dp),
                        verticalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // Leader Section
                        addLeaderItems(model,this@LazyColumn)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Prepares the model for a fresh add. It clears the edit flag and the phone so that a
         * previous edit does not prefill the dialog, and it sets add mode. Only then does it raise
         * the visibility flag.
         */
        private fun openAddMemberAlert(context: Context,model: ReplyShareActViewModel) {
            // VIP权限检查
            if (getIsVIP(getSharedPrefs(context))) {
                model.alertIsEdit = false
                model.alertPhone  = ""
                model.alertMode = ReplyShareActViewModel.AlertMode.ADD
                model.showAddMemberAlert = true
            } else {
               // Non-VIP users only see this toast, and no model field is changed.
               showToast(context, "VIP会员权限可用")
                return
            }
        }


        /**
         * At the call site, both the receiver and lazyScope are the enclosing LazyColumn's scope;
         * with(lazyScope) makes itemsIndexed resolve against the passed scope.
         */
        private fun LazyListScope.addLeaderItems(
            model: ReplyShareActViewModel,
            lazyScope: LazyListScope
        ){
            with(lazyScope){
                val leaderUsers = model.leaderUsers
                // Registers one lazy item per leader user, in list order, and passes each item its
                // index.
                itemsIndexed(leaderUsers) { index, user ->
                }
            }

        }


        /**
         * Follows the same receiver and parameter pattern as addLeaderItems, but for the member
         * list.
         */
        private fun LazyListScope.addMemberItems(model: ReplyShareActViewModel,lazyScope: LazyListScope){
            with(lazyScope){
                val memberUsers = model.memberUsers
                // Registers one lazy item per member user, in list order, and passes each item its
                // index.
                itemsIndexed(memberUsers) { index, user ->
                }
            }

        }

    }

}

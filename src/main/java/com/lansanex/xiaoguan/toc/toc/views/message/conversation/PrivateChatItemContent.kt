/*
 * Renders the list entry at one index: a centred timestamp chip when the message starts a new time
 * group, followed by the message row. The row is wired to a relation lookup on click and to a
 * delete action. Both actions are built from the ConversationModel, the message and the context.
 * They are remembered on those keys, so recomposition reuses the same instances until one of the
 * keys changes.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.db.entity.IMMessage

internal class PrivateChatItemContent(
    private val items: MutableList<IMMessage>,
    private val vm: ConversationModel,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        // A timestamp shows for the first item, and whenever create_time exceeds the previous
        // vm.messages entry by more than 300. For example, 1000 then 1400 gives a gap of 400, so a
        // header shows, while 1000 then 1200 does not.
        if (index == 0 || (index > 0 && item.create_time - vm.messages[index - 1].create_time > 300L)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .background(color = Color(0xFFF5F5F5), shape = RoundedCornerShape(2.dp))
                        .padding(horizontal = 9.dp, vertical = 3.dp),
                    text = item.formatTimestamp(),
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        val onClick = remember(vm, item, context) { PrivateChatRelationAction(vm, item, context) }
        val onDeleteClick = remember(context, item, vm) { PrivateChatDeleteAction(vm, item, context) }
        PrivateChatRow(item, onClick, onDeleteClick)
    }
}

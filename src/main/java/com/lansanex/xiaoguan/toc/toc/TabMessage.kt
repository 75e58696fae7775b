/*
 * Shows the message tab as a scrolling list of conversations, one row per IMMessage, taken from
 * the shared conversation-list model. TabMessage passes model.messages to ConversationListV, which
 * keys each row by msg_id and gives it two callbacks: tapping the avatar opens a user-info alert,
 * and tapping the row opens PrivateChatAct with the other participant. ConversationListRow draws
 * the avatar, an unread dot, the nickname, an optional industry tag, the preview text and the
 * time. A long press on a row toggles a dropdown whose one item deletes the conversation from the
 * local database and then tells the shared model to reload. Two previews show the theme and one
 * row built from sample JSON.
 */
package com.lansanex.xiaoguan.toc.toc

import android.annotation.SuppressLint
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.gson.Gson
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryRedColor
import com.lansanex.xiaoguan.toc.toc.components.AvatorImage
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.TabConversationListModel
import com.lansanex.xiaoguan.toc.toc.utils.MetricsUtils
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.PrivateChatAct

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun TabMessage(
    model: TabConversationListModel = AppState.tabConversationListModel
) {

    val context = LocalContext.current

    ConversationListV(messages = model.messages)


}

@Composable
fun ConversationListV(messages: List<IMMessage>) {
    val context = LocalContext.current
    val scrollState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = scrollState,
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 5.dp
        ),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // Keying by msg_id ties each row's remembered state (menu open flag, measured widths) to
        // its message rather than its position, so that state follows a row when the list changes;
        // LazyColumn rejects duplicate keys, so msg_id must be unique within the list.
        items(
            messages,
            key = { message ->
                message.msg_id
            }
        ) { message ->

            run {
                ConversationListRow(
                    message,
                    {
                        // Opens the alert for the participant given by otherUID(), not for the
                        // logged-in user.
                        AppState.showUserInfoAlert(context, message.otherUID())
                    },
                    {
                        val intent = Intent(context, PrivateChatAct::class.java)
                        val user = User()
                        // The other party is whichever side the logged-in user is not: if the user
                        // created the conversation (c_id matches), the t_ fields describe the
                        // peer, otherwise the c_ fields do; e.g. logged-in id 7 with c_id 7 and
                        // t_id 9 gives user.id 9.
                        if (message.c_id == AppState.vm.userInfo.id) {
                            user.id = message.t_id
                            user.nickname = message.t_nickname
                            user.head_img = message.t_head_img
                            user.industry_name = message.t_industry_name
                        } else {
                            user.id = message.c_id
                            user.nickname = message.c_nickname
                            user.head_img = message.c_head_img
                            user.industry_name = message.c_industry_name
                        }
                        // The peer is sent as a Gson JSON string under the extra key "user", so
                        // the receiving activity has to read it as a string and parse it back into
                        // a User.
                        intent.putExtra("user", Gson().toJson(user))
                        context.startActivity(intent)
                    }
                )
            }
        }
    }

}

@Composable
fun ConversationListRow(message: IMMessage, onClickAvator: () -> Unit, onClick: () -> Unit) {

    val context = LocalContext.current
    // expanded controls the delete dropdown. width and deleteMenuWidth hold pixel sizes from
    // onSizeChanged, and the menu offset uses them to centre the menu.
    val expanded = remember { mutableStateOf(false) }
    val width = remember { mutableStateOf(0f) }
    val deleteMenuWidth = remember { mutableStateOf(0f) }
    // pointerInput(Unit) never restarts its block, so the gesture handler would keep the onClick
    // from the first composition; reading currentOnClick.value calls the latest one.
    val currentOnClick = rememberUpdatedState(onClick)
    Box {
        Row(
            Modifier
                .fillMaxWidth()
                .height(78.dp)
                .pointerInput(Unit) {
                    // A long press flips the menu open or closed rather than only opening it, and
                    // a tap anywhere on the row calls the row's onClick.
                    detectTapGestures(
                        onLongPress = { expanded.value = !expanded.value },
                        onTap = {
                            currentOnClick.value()
                        }
                    )
                }
                .onSizeChanged {
                    // Row width in pixels, used to centre the menu.
                    width.value = it.width.toFloat()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {

            Box {
                AvatorImage(
                    Modifier.clickable {
                        onClickAvator()
                    },
                    message.otherHeadImg(),
                    50.dp
                )
                // A 7dp red dot pinned to the avatar's top-end corner marks a conversation with
                // unread messages.
                if (message.hasUnRead) {
                    Box(
                        Modifier
                            .align(
                                Alignment.TopEnd
                            )
                            .size(7.dp)
                            .background(color = primaryRedColor, shape = CircleShape)
                    )
                }
            }

            Column(
                Modifier.weight(
                    1.0f
                ),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier
                        .height(21.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        message.otherNickname(),
                        color = Color(0xFF333333),
                        fontWeight = FontWeight.Bold,
                        fontSize = 15.sp
                    )
                    // The industry tag is drawn only when the name has a non-whitespace character;
                    // an empty or all-space name hides the tag, border included.
                    if (!message.otherIndustryName().isBlank()) {
                        Text(
                            message.otherIndustryName(),
                            fontSize = 11.sp,
                            color = Color(0xFFB3B3B3),
                            modifier = Modifier
                                .border(
                                    width = 0.5.dp,
                                    color = Color(0xFFCCCCCC),
                                    shape = RoundedCornerShape(
                                        10.dp
                                    )
                                )
                                .padding(horizontal = 5.dp)
                                .padding(vertical = 2.5.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The preview stays on one line and is cut with an ellipsis, so long content does
                // not change the fixed 78dp row height.
                Text(
                    message.getConversationListContent(),
                    fontSize = 14.sp,
                    color = Color(0xFFB3B3B3),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The timestamp is reduced to hours and minutes by spliteToHHmm. fillMaxHeight with
            // 15dp top padding keeps it near the top of the row instead of centring it.
            Text(
                text = ResourceUtils.spliteToHHmm(message.create_time_text),
                fontSize = 13.sp,
                color = Color(0xFFB3B3B3),
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = 15.dp)
            )
        }
        // The 65dp inset equals the 50dp avatar plus the row's 15dp spacing, so the divider starts
        // under the text column.
        Divider(
            thickness = 0.5f.dp,
            color = Color(0xFFE6E6E6),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 65.dp)
        )
        // Centers the menu horizontally relative to the row
        DropdownMenu(expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.onSizeChanged {
                // The menu width is only known after the menu has been measured. On the first open
                // it is 0, so the offset is half the row width; once measured, the menu recomposes
                // centred. Example: a 1000px row and a 400px menu give (1000 − 400) / 2 = 300px,
                // converted to dp.
                deleteMenuWidth.value = it.width.toFloat()
            },
            offset = DpOffset(
                (
                        MetricsUtils
                            .convertPixelsToDp(
                                (width.value - deleteMenuWidth.value) /
                                        2, context = context
                            )
                        ).dp,
                0.dp
            )

        ) {
            DropdownMenuItem(text = tabMessageDeleteText, onClick = {
                GlobalScope.launch {
                    // The delete and the reload run one after another in the same coroutine, so
                    // the reload sees the deletion. GlobalScope runs them off the main thread, and
                    // they are not cancelled if this row leaves composition.
                    AppDatabase
                        .getDatabase(context)
                        .imMessageDao()
                        .deleteConversationList(message.conversation_list_id)
                    // The shared AppState model is reloaded, not a local copy, so the list in
                    // TabMessage is the one that changes.
                    AppState.tabConversationListModel.refreshConversationList(context)
                }
            })
        }

    }
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Preview(showBackground = true)
@Composable
fun DefaultTabMessagePreview() {
    YiBoInputMethodTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun MessageRowPreview() {
    // Sample messages are read from bundled JSON through ResourceUtils.
    val received = ResourceUtils.loadReceivedMessageFromJson()
    val messages = remember {
        mutableStateListOf<IMMessage>().apply {
            addAll(received)
        }
    }
    // first() throws if the sample JSON yields no messages, so the preview needs at least one
    // entry.
    ConversationListRow(messages.first(), {}, {})
}

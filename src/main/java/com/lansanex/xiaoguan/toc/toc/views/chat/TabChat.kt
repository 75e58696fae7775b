/*
 * Builds the chat tab screen: an input field, an action bar, a row of suggestion chips, an
 * optional banner with the remaining count, and the message list. All state lives on
 * TabChatViewModel: input text, messages, tips, the remaining count and the banner flag. The
 * composables read that state through its fields and send every click back to the view model. When
 * TabChat enters composition it asks the view model to refresh the tips. ChatItem draws questions
 * and answers on opposite sides, and an answer with several non-blank lines can be switched
 * between one bubble and separate copyable lines.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage_Type_QUESTION
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryBlueColor
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel
import com.lansanex.xiaoguan.toc.toc.views.account.ChatVIPAct
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast

/**
 * The vm parameter defaults to the shared AppState.tabChatViewModel, so the preview and any caller
 * that passes nothing all work on the same view model instance.
 */
@Composable
fun TabChat(
    vm: TabChatViewModel = AppState.tabChatViewModel
) {
    val context = LocalContext.current
    // This controller can be null when no software keyboard is available, so the generate handler
    // calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(modifier = Modifier, thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        InputTextFieldV(vm)

        Divider(modifier = Modifier, thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        // Generate hides the keyboard first and then searches with the current input text. Refresh
        // only clears the message list and leaves the typed text in place.
        ChatSearchLayout(
            vm = vm,
            generateClick = {
                keyboardController?.hide()
                vm.searchChat(context, vm.inputText.value)
            },
            refreshClick = {
                vm.chatMessages.clear()
            }
        )

        // 问题Tips
        ChatTipsV(chatTips = vm.chatTips,
            onItemClick = {chatTip ->
                vm.searchChatTipResp(chatTip.name)
            }
        )

        // 今日剩余次数
        if (vm.isShowRemain.value) {
            // The remaining count is converted with toInt() before display. The button does
            // nothing more than raise the login alert for a user who is not logged in.
            RemainingTimesV(
                remainNum = vm.remainNum.value.toInt(),
                closeClick = {
                    vm.isShowRemain.value = false
                },
                okClick = {
                    if (!getIsLogin(getSharedPrefs(context))) {
                        // The flag is set on the global AppState view model, not on the local vm,
                        // so the login prompt is shown by whatever observes AppState.vm.
                        AppState.vm.isShowLoginAlert = true
                        // This labeled return leaves only this lambda, which skips starting
                        // ChatVIPAct while the rest of the screen stays untouched.
                        return@RemainingTimesV
                    }

                    val intent = Intent(context, ChatVIPAct::class.java)
                    context.startActivity(intent)
                }
            )
        }

        // With Unit as the key, this effect runs once when TabChat enters composition and does not
        // run again on recomposition. The tips are reloaded only if the tab leaves composition and
        // comes back.
        LaunchedEffect(Unit) {
            Log.d("", "进入TabChat界面")
            vm.refreshChatTips(context)
        }

        // The list is passed vm so each item can report split toggles back to the view model.
        ChatList(chats = vm.chatMessages, vm)

    }
}

/**
 * The text field is bound two ways to vm.inputText, so the reset button and the generate action
 * both see exactly what is shown here.
 */
@Composable
fun InputTextFieldV(vm: TabChatViewModel) {
    // 输入框
    Row(
        modifier = Modifier
            .imePadding()
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start, // 根据需要调整
        verticalAlignment = Alignment.Top // 根据需要调整
    ) {
        // weight(1f) makes this white box take all the row width left after the 8dp padding.
        Box(
            modifier = Modifier.weight(1f).background(Color.White, shape = RoundedCornerShape(3.dp))
        ) {
            BasicTextField(
                value = vm.inputText.value,
                onValueChange = { newText ->
                    vm.inputText.value = newText
                },
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(3.dp))
                    .heightIn(min = 66.dp, max = 150.dp) // 设置最小高度66.dp，最大高度150.dp
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                decorationBox = @Composable { innerTextField ->
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The placeholder appears only while the text is empty. It is drawn before
                        // innerTextField so the cursor and typed text sit above it.
                        if (vm.inputText.value.isEmpty()) {
                            Text(
                                text = "请在此完整描述您的问题或需求，确保Ai小助手能看懂哦，支持多轮互动对话",
                                style = TextStyle(color = Color.Gray)
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }
    }

}

/**
 * The action bar works through vm directly only for clearing the input. Generate and refresh are
 * handed in by TabChat, so what they do is decided there.
 */
@Composable
fun ChatSearchLayout(
    vm: TabChatViewModel,
    generateClick: () -> Unit,
    refreshClick: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        Row(
            modifier = Modifier
                .background(Color(0xFFEFEFEF)) // 设置背景颜色为#efefef
                .padding(horizontal = 8.dp, vertical = 5.dp) // 设置内边距
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(5.dp) // 控件之间的间距
        ) {
            // This is a static hint label with no click handling.
            Text(
                "请输入任意问题再点生成",
                modifier = Modifier.padding(start=10.dp, top = 0.dp, end = 5.dp, bottom = 0.dp),
                color = Color(0xFFD14848),
                fontSize = 14.sp
            )
            // Tapping this label triggers generateClick, which TabChat wires to hiding the
            // keyboard and searching.
            Text(
                "生成",
                modifier = Modifier
                    .clickable(onClick=generateClick)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFD14848))
                    .padding(horizontal = 10.dp, vertical = 3.dp),
                color = Color.White,
                fontSize = 14.sp
            )
            // Reset empties the shared input text and clears focus, so the text field stops
            // editing along with the clearing.
            Text(
                "重输",
                modifier = Modifier
                    .clickable(onClick={
                        vm.inputText.value = ""
                        focusManager.clearFocus()
                    })
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .border(1.dp, Color(0xFFBBBBBB), RoundedCornerShape(12.dp)) // 边框
                    .padding(horizontal = 10.dp, vertical = 3.dp),
                color = Color(0xFF393939),
                fontSize = 14.sp
            )

            // The refresh icon calls refreshClick, which TabChat uses to clear the message list.
            Image(
                painter = painterResource(id = R.drawable.setting_refresh),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = refreshClick)
                    .size(20.dp)
            )
        }
    }
}

/**
 * The chips are laid out horizontally from the given list without item keys, so they are tracked
 * by position. A click passes the whole ChatTip to the caller.
 */
@Composable
fun ChatTipsV(chatTips: List<ChatTip>, onItemClick: (ChatTip) -> Unit) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp) // 项之间的间距
    ) {
        items(chatTips) { chatTip ->
            ChatTipItem(chatTip = chatTip, onItemClick)
        }
    }
}

@Composable
fun ChatTipItem(chatTip: ChatTip, onItemClick: (ChatTip) -> Unit) {
    // The first padding sits outside clickable, so the 5dp margin around each chip does not
    // respond to taps. The inner padding is inside the background and the tap area.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .clickable(onClick = {
                onItemClick(chatTip)
            })
            .background(Color(0xFFEAF1FD), shape = RoundedCornerShape(5.dp))
            .padding(horizontal = 7.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = chatTip.name,
            color = Color(0xFF000000),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
/**
 * The banner is stateless: the count and both actions come from the caller, and TabChat decides
 * whether it is shown at all.
 */
@Composable
fun RemainingTimesV(remainNum: Int, closeClick: () -> Unit, okClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(5.dp)
            .clip(RoundedCornerShape(7.dp))
            .background(Color(0xFFF9E8D3))
            .fillMaxWidth()// 铺满外层父容器宽度
            .wrapContentHeight()
            .padding(3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the count text fill the free width, which pushes the unlock button and
        // the close icon to the end of the row.
        Text(
            modifier = Modifier
                .weight(1f),
            text = "今日剩余${remainNum}次",
            color = Color(0xFFC48A44),
            fontSize = 14.sp
        )

        Text(
            modifier = Modifier
                .clickable(onClick = okClick)
                .clip(RoundedCornerShape(15.dp))
                .background(Color(0xFFECC595))
                .padding(horizontal = 12.dp, vertical = 3.dp),
            text = "解锁权益",
            color = Color(0xFF9D4F12),
            fontSize = 14.sp
        )

        // The close target is a fixed 25dp box with the icon inset by 2.5dp inside it.
        Box(
            modifier = Modifier
                .clickable(onClick = closeClick)
                .padding(horizontal = 4.dp)
                .size(25.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.close_circle),
                contentDescription = "关闭",
                modifier = Modifier.padding(2.5.dp),
                contentScale = ContentScale.Crop
            )
        }

    }
}


/**
 * The list state is remembered here so the scroll effect below can drive the same LazyColumn it is
 * attached to.
 */
@Composable
fun ChatList(chats: List<ChatMessage>, vm: TabChatViewModel) {
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .background(Color(0xFFffffff))
            .padding(8.dp),
        state = listState
    ) {
        items(chats) { chat ->
            ChatItem(chatMessage = chat, vm)
        }
    }

    // 消息数量变化时滚动到最后一条
    LaunchedEffect(chats.size) {
        // The effect is keyed on the message count, so it restarts only when the count changes.
        // For example, with 3 messages it animates to index 2. When the list has just been cleared
        // to 0, the guard skips scrolling because there is no valid index.
        if (chats.isNotEmpty()) {
            listState.animateScrollToItem(chats.size - 1)
        }
    }

}

/**
 * Each row has three parts: a 35dp left slot, a bubble with weight 1f, and a 35dp right slot. A
 * question puts the avatar on the left and a spacer on the right, and an answer does the reverse.
 * IntrinsicSize.Min gives the row the height of its tallest child, which lets the right column
 * fillMaxHeight to the bubble's height.
 */
@Composable
fun ChatItem(chatMessage: ChatMessage, vm: TabChatViewModel) {

    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        if (chatMessage.type == ChatMessage_Type_QUESTION) {
            Image(painter = painterResource(id = R.drawable.avator_panda),
                contentDescription = null, Modifier
                    .size(35.dp))
        } else {
            Spacer(modifier = Modifier.width(35.dp))
        }

        Spacer(modifier = Modifier.width(10.dp))

        // Tapping anywhere on a question bubble copies its whole text and shows a toast.
        if (chatMessage.type == ChatMessage_Type_QUESTION) {
            Box(
                modifier = Modifier
                    .clickable(onClick = {
                        clipboardManager.setText(AnnotatedString(chatMessage.content.value))
                        showToast(context, "复制成功")
                    })
                    .weight(1f)
                    .background(
                        Color(0xFF25E4D2), // 背景颜色
                        shape = RoundedCornerShape(5.dp) // 圆角半径
                    )
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = chatMessage.content.value,
                    color = Color(0xFFffffff),
                    fontSize = 14.sp
                )
            }
        } else {
            // In split mode the text is cut at every run of \n or \r, and blank pieces are
            // dropped. For example, "a\r\n\r\nb\n " becomes ["a", "b"], because the trailing " "
            // piece is blank.
            if (chatMessage.isSplit.value) {
                val contentLines = Regex("[\\n\\r]+")
                    .split(chatMessage.content.value) // 使用正则表达式分割文本
                    .filter { it.isNotBlank() } // 过滤掉空白行

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            Color(0xFFF5F5F5), // 背景颜色
                            shape = RoundedCornerShape(5.dp) // 圆角半径
                        )
                        .padding(10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column {
                        // Each line gets 14dp above it unless it is first and 14dp below it unless
                        // it is last. A divider goes only between lines, so 3 lines give 2
                        // dividers. Each line copies only its own text when tapped.
                        contentLines.forEachIndexed { index, line ->
                            Text(
                                modifier = Modifier
                                    .clickable(onClick = {
                                        clipboardManager.setText(AnnotatedString(line))
                                        showToast(context, "复制成功")
                                    })
                                    .padding(
                                        top = if (index > 0) 14.dp else 0.dp,
                                        bottom = if (index < contentLines.size-1) 14.dp else 0.dp
                                    )
                                ,
                                text = line,
                                color = Color(0xFF666666),
                                fontSize = 14.sp
                            )
                            if (index < contentLines.size-1) {
                                Divider(
                                    modifier = Modifier
                                    ,
                                    thickness = 1.dp,
                                    color = Color(0xFFE5E5E5)
                                )
                            }
                        }
                    }
                }

            } else {
                // Without splitting, tapping the bubble copies the full answer text as one string.
                Box(
                    modifier = Modifier
                        .clickable(onClick = {
                            clipboardManager.setText(AnnotatedString(chatMessage.content.value))
                            showToast(context, "复制成功")
                        })
                        .weight(1f)
                        .background(
                            Color(0xFFF5F5F5), // 背景颜色
                            shape = RoundedCornerShape(5.dp) // 圆角半径
                        )
                        .padding(10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = chatMessage.content.value,
                        color = Color(0xFF666666),
                        fontSize = 14.sp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(10.dp))

        // The answer's right column holds the avatar at the top, and the weighted spacer pushes
        // the toggle text down to the bottom of the bubble's height.
        if (chatMessage.type != ChatMessage_Type_QUESTION) {
            Column(
                modifier = Modifier.fillMaxHeight()
            ) {
                Image(painter = painterResource(id = R.drawable.avator_chat), contentDescription = null, Modifier
                    .size(35.dp))

                Spacer(modifier = Modifier.weight(1f))

                // The same split is computed again here only to decide whether the toggle appears.
                // It appears only when more than one non-blank line remains, so a one-line answer
                // can never be toggled.
                val contentLines2 = Regex("[\\n\\r]+")
                    .split(chatMessage.content.value) // 使用正则表达式分割文本
                    .filter { it.isNotBlank() } // 过滤掉空白行

                if (contentLines2.size > 1) {
                    // A tap flips isSplit on the message object so the row redraws at once, and it
                    // also passes the message id to vm.toggleIsSplit. The label shows 合并 while
                    // split and 拆分 otherwise.
                    Text(
                        modifier = Modifier.clickable(onClick = {
                            chatMessage.isSplit.value = !chatMessage.isSplit.value
                            vm.toggleIsSplit(chatMessage.id)
                        }),
                        text = if (chatMessage.isSplit.value) "合并" else "拆分",
                        color = primaryBlueColor)
                }

            }
        } else {
            Spacer(modifier = Modifier.width(35.dp))
        }

    }
}

/**
 * A platform TextView is created in the composable body and handed to AndroidView through its
 * factory, which embeds the classic view inside the Compose column.
 */
@Composable
fun MyView(context: Context) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .border(1.dp, Color.Red),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val myView = TextView(context)
        myView.setText("Hello, Jetpack Compose!")

        AndroidView(
            factory = { myView },
            modifier = Modifier.padding(16.dp)
        )

        Button(onClick = {
            MyViewNoOp()
        }) {
        }

    }
}

/**
 * The preview wraps TabChat in the app theme and uses the default shared view model from AppState.
 */
@Preview(showBackground = true)
@Composable
fun DefaultTabChatPreview() {
    YiBoInputMethodTheme {
        TabChat()
    }
}

/*
 * Renders a private conversation. PrivateChatList puts the model's message list into a LazyColumn
 * and drives its scrolling. PrivateChatRow draws one message, choosing a layout by message type
 * and by whether the sender id equals the signed-in user's id. Scrolling relies on state shared
 * with ConversationModel: isFirstLoad, page and isWillScrollToBottom are read and cleared here, so
 * they must already be set when the message count changes for the count-keyed effect to see them.
 * Every layout with a menu opens it on long press through one expanded flag, and the menu entries
 * draw their labels with the private MenuLabel composables.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.db.entity.IMMessage_Type_Image
import com.lansanex.xiaoguan.toc.db.entity.IMMessage_Type_Normal
import com.lansanex.xiaoguan.toc.db.entity.IMMessage_Type_Phone
import com.lansanex.xiaoguan.toc.db.entity.IMMessage_Type_Wechat
import com.lansanex.xiaoguan.toc.toc.components.ArrawLeftShape
import com.lansanex.xiaoguan.toc.toc.components.ArrawRightShape
import com.lansanex.xiaoguan.toc.toc.components.AvatorImage
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.utils.MetricsUtils
import com.lansanex.xiaoguan.toc.utils.showToast

// Lays out the private chat message list and keeps its scroll position in step with
// new messages and the keyboard.
@Composable
fun PrivateChatList(modifier: Modifier = Modifier, vm: ConversationModel) {
    // Passed on to PrivateChatItemContent for every item.
    val context = LocalContext.current
    // Remembered across recompositions. Both effects below scroll through this state and read its
    // layoutInfo, so it must be the same object handed to the LazyColumn.
    val listState = rememberLazyListState()

    // Used to build the items. The effects re-read vm.messages, so they see the size at the moment
    // they run rather than at composition time.
    val messages = vm.messages

    // reverseLayout is false, so index 0 is drawn at the top. Every scroll-to-bottom below targets
    // the last index, size - 1.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each key comes from MessageIdKey(index, message). LazyColumn requires keys to be unique
        // within the list and throws when two items share one.
        itemsIndexed(
            items = messages,
            key = { index, message -> MessageIdKey(index, message) }
        ) { index, message ->
            with(PrivateChatItemContent(messages, vm, context)) { Content(index) }
        }
    }

    // Reading the IME inset recomposes this function while the keyboard animates. The effect below
    // is keyed on the Boolean, so it restarts only when the inset crosses between 0 px and a
    // positive value.
    val isVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0 // 键盘是否展示
    // Only the change to shown does any work. When the keyboard closes, the effect restarts with
    // false and leaves the scroll position alone.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            // coerceAtLeast(0) turns an empty list's -1 into 0. For example, 0 messages give index
            // 0 and 5 messages give index 4.
            val index = (vm.messages.size - 1).coerceAtLeast(0)
            listState.animateScrollToItem(index)
            // Clearing the request here stops a scroll already done for the keyboard from firing
            // again on the next change in message count.
            vm.isWillScrollToBottom.value = false
        }
    }
    // On the first page load jump straight to the newest message; afterwards follow new
    // messages only when the list is already at the bottom or a scroll was requested.
    LaunchedEffect(vm.messages.size) {
        // Same clamp as above: the newest message's index, or 0 for an empty list.
        val index = (vm.messages.size - 1).coerceAtLeast(0)
        // Taken from the latest layout pass. It falls back to 0 when nothing is laid out yet, as
        // before the first frame.
        val lastVisibleMessageIndex: Int =
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

        // Both checks must hold. If the first response is empty the flag stays set, so the first
        // non-empty page still gets the instant jump.
        if (vm.isFirstLoad.value && vm.messages.size > 0) {
            // Only page 1 jumps. If isFirstLoad is still set on any other page, control falls
            // through to the follow rule below and the flag stays set.
            if (vm.page.value.toInt() == 1) {
                // scrollToItem moves without animation, so the opening screen lands on the latest
                // message instead of visibly scrolling through the history.
                listState.scrollToItem(index)
                vm.isFirstLoad.value = false
                // Returning skips the follow rule, so the first page does not also animate.
                return@LaunchedEffect
            }
        }

        // The last or second-to-last message counts as being at the bottom. With 20 messages the
        // index is 19: a last visible index of 18 or 19 follows, while a reader scrolled up to
        // item 10 stays put unless a scroll was requested. With an empty list both values are 0,
        // so the condition passes.
        if ((lastVisibleMessageIndex >= index - 1) || vm.isWillScrollToBottom.value) {
            listState.animateScrollToItem(index = index)
            // Reset after each scroll, so one request causes exactly one scroll.
            vm.isWillScrollToBottom.value = false
        }
    }
}

// Draws one private chat message by its type. The user's own messages sit on the right, the
// other side's on the left with a clickable avatar. A long press opens the copy/delete menu.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PrivateChatRow(
    msg: IMMessage,
    onClickAvator: () -> Unit,
    onDeleteClick: () -> Unit
) {

    // Needed by the arrow shapes, the toasts and the pixel-to-dp conversion of the own text menu's
    // offset.
    val context = LocalContext.current
    // Every copy action writes plain text through this manager as an AnnotatedString.
    val clipboard = LocalClipboardManager.current
    // Read on every composition. A message whose c_id equals this id is laid out as the user's
    // own.
    val myId = AppState.vm.userInfo.id

    // One flag serves the single menu that the chosen branch composes. Long presses set it, and
    // dismissal or a copy item clears it. remember has no key, so the flag is tied to this call
    // site and not to msg.
    val expanded = remember {
        mutableStateOf(false)
    }

    // Width in pixels of the weighted bubble row in the own text branch. It is reported by
    // onSizeChanged and stays 0 until that row is first measured.
    var triggerWidth by remember { mutableStateOf(0f) }
    // Width in pixels of the own text menu. It is known only after the menu has been measured, and
    // together with triggerWidth it sets the menu's x offset.
    var dropDownMenuWidth by remember { mutableStateOf(0f) }

    // Branches on msg_type first, then on whether the sender is the user. Types that match no
    // branch reach the empty else and draw nothing.
    when (msg.msg_type) {
        IMMessage_Type_Normal -> {
            // Own text layout: a 40 dp spacer on the left, the bubble pushed right, and the avatar
            // at the far right. The spacer matches the 40 dp avatar, so bubbles from both sides
            // keep the same outer margin.
            if (msg.c_id == myId) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(40.dp))
                    // weight(1f) gives this row all the width left after the spacer, the avatar
                    // and the two 6 dp gaps. Arrangement.End packs the bubble and arrow against
                    // the avatar.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .onSizeChanged {
                                // Each new width is written to state, which recomposes the row so
                                // the menu offset is recalculated.
                                triggerWidth = it.width.toFloat()
                            },
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // pointerInput comes first in the chain, before background and padding. A
                        // long press anywhere on the green bubble, its 10 dp padding included,
                        // therefore opens the menu.
                        Text(
                            text = msg.content,
                            modifier = Modifier
                                .pointerInput(Unit) {
                                    detectTapGestures(
                                        onLongPress = { expanded.value = true }
                                    )
                                }
                                .background(
                                    color = Color(0xFF23C48E),
                                    shape = RoundedCornerShape(5.dp)
                                )
                                .padding(10.dp, 10.dp, 10.dp, 10.dp),
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Left
                        )
                        // Aligns the menu's right edge with the bubble's right edge
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = {
                                expanded.value = false
                            },
                            modifier = Modifier.onSizeChanged {
                                // Until the menu has been measured this width is 0, so the offset
                                // uses the whole row width. Worked example: a 900 px row and a 360
                                // px menu give 540 px, which is passed through
                                // MetricsUtils.convertPixelsToDp and applied as dp.
                                dropDownMenuWidth = it.width.toFloat()
                            },
                            offset = DpOffset(
                                x = (MetricsUtils.convertPixelsToDp(
                                    triggerWidth - dropDownMenuWidth,
                                    context
                                )).dp, y = 0.dp
                            ),
                            content = {
                                DropdownMenuItem(
                                    text = { MenuLabel1() },
                                    onClick = {
                                        clipboard.setText(AnnotatedString(msg.content))
                                        showToast(context, "复制成功")
                                        expanded.value = false
                                    }
                                )
                                DropdownMenuItem(
                                    text = { MenuLabel2() },
                                    onClick = { onDeleteClick() }
                                )
                            }
                        )
                        // ArrawRightShape is placed after the text, between the bubble and the
                        // avatar.
                        ArrawRightShape(context)
                    }
                    // The user's own avatar has no click handler. Only the other side's avatars
                    // call onClickAvator.
                    AvatorImage(url = msg.c_head_img, imageSize = 40.dp)
                }
            } else {
                // Received text mirrors the own layout: a clickable avatar on the left, the bubble
                // next to it, and a 40 dp spacer on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // A tap runs onClickAvator. The same callback is wired to the other side's
                    // avatar in every branch that shows one.
                    AvatorImage(
                        modifier = Modifier.clickable(onClick = onClickAvator),
                        url = msg.c_head_img,
                        imageSize = 40.dp
                    )
                    // Arrangement.Start packs the arrow and bubble against the avatar. Any
                    // leftover width stays empty on the right.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // ArrawLeftShape comes before the bubble here, the mirror image of the own
                        // layout.
                        ArrawLeftShape(context)
                        // Grey bubble for received text. Its long press sets the same expanded
                        // flag that the menu below reads.
                        Text(
                            text = msg.content,
                            modifier = Modifier
                                .background(
                                    color = Color(0xFFF5F5F5),
                                    shape = RoundedCornerShape(5.dp)
                                )
                                .padding(10.dp, 10.dp, 10.dp, 10.dp)
                                .pointerInput(Unit) {
                                    detectTapGestures(
                                        onLongPress = { expanded.value = true }
                                    )
                                },
                            color = Color(0xFF666666),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // No offset is given, so this menu opens at its default position against
                        // the weighted row, which begins at the arrow on the left.
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = {
                                expanded.value = false
                            },
                            content = {
                                DropdownMenuItem(
                                    text = { MenuLabel3() },
                                    onClick = {
                                        clipboard.setText(AnnotatedString(msg.content))
                                        showToast(context, "复制成功")
                                        expanded.value = false
                                    }
                                )
                                DropdownMenuItem(
                                    text = { MenuLabel4() },
                                    onClick = { onDeleteClick() }
                                )
                            }
                        )
                    }
                    Spacer(modifier = Modifier.width(40.dp))
                }
            }
        }

        // Contact-exchange message: the sender's own copy is only a notice, and the receiver's
        // copy is a card holding the value in c_wechat.
        IMMessage_Type_Wechat -> {
            // The user's own request shows as a centered grey notice with fixed text. It has no
            // long-press menu, so it cannot be copied or deleted from here.
            if (msg.c_id == myId) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "您交换微信的申请已经发出",
                        modifier = Modifier
                            .background(
                                color = Color(0xFFF5F5F5),
                                shape = RoundedCornerShape(2.dp)
                            )
                            .padding(9.dp, 3.dp, 9.dp, 3.dp),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // Received card layout: the clickable avatar, a bordered card filling the
                // remaining width, then the 40 dp spacer.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    AvatorImage(
                        modifier = Modifier.clickable(onClick = onClickAvator),
                        url = msg.c_head_img,
                        imageSize = 40.dp
                    )
                    // The long-press detector sits on the Box around the whole card, so pressing
                    // anywhere on the card opens the menu. The Box also anchors the DropdownMenu.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                detectTapGestures(
                                    onLongPress = { expanded.value = true }
                                )
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Thin translucent border with 14.5 dp between the info row and the copy
                        // button.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(
                                    width = 0.5.dp,
                                    shape = RoundedCornerShape(5.dp),
                                    color = Color(0xFFCCCCCC).copy(alpha = 0.64f)
                                )
                                .padding(7.5.dp, 13.dp, 7.5.dp, 13.dp),
                            verticalArrangement = Arrangement.spacedBy(14.5.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // The wechat_square drawable at 40 dp, beside the sender's
                                // nickname and the c_wechat value.
                                Image(
                                    bitmap = ImageBitmap.imageResource(R.drawable.wechat_square),
                                    contentDescription = null,
                                    modifier = Modifier.size(40.dp)
                                )
                                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    Text(
                                        text = "${msg.c_nickname}的微信号：",
                                        color = Color(0xFF666666),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold
                                    )

                                    // Shows c_wechat; msg.content is not used in this card.
                                    Text(
                                        text = msg.c_wechat,
                                        color = Color(0xFF666666),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            // A full-width copy button that needs only a tap. It copies c_wechat,
                            // not msg.content, then shows the toast.
                            Text(
                                text = "复制微信号",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        color = Color(0xFF28C445).copy(alpha = 0.12f),
                                        shape = RoundedCornerShape(3.dp)
                                    )
                                    .padding(0.dp, 6.5.dp, 0.dp, 6.5.dp)
                                    .clickable(
                                        onClick = {
                                            clipboard.setText(AnnotatedString(msg.c_wechat))
                                            showToast(context, "复制成功")
                                            expanded.value = false
                                        }
                                    ),
                                color = Color(0xFF28C445),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                        // This menu is anchored to the card Box, and its copy item also copies
                        // c_wechat.
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = {
                                expanded.value = false
                            },
                            content = {
                                DropdownMenuItem(
                                    text = { MenuLabel5() },
                                    onClick = {
                                        clipboard.setText(AnnotatedString(msg.c_wechat))
                                        showToast(context, "复制成功")
                                        expanded.value = false
                                    }
                                )
                                DropdownMenuItem(
                                    text = { MenuLabel6() },
                                    onClick = { onDeleteClick() }
                                )
                            }
                        )
                    }
                    Spacer(modifier = Modifier.width(40.dp))
                }
            }
        }

        // Same structure as the card above, using phone_square, c_phone and an orange accent
        // color.
        IMMessage_Type_Phone -> {
            // The user's own request is again just a centered notice, with no menu.
            if (msg.c_id == myId) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "您交换电话的申请已经发出",
                        modifier = Modifier
                            .background(
                                color = Color(0xFFF5F5F5),
                                shape = RoundedCornerShape(2.dp)
                            )
                            .padding(9.dp, 3.dp, 9.dp, 3.dp),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // Received phone card: avatar, bordered card, then the 40 dp spacer.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    AvatorImage(
                        modifier = Modifier.clickable(onClick = onClickAvator),
                        url = msg.c_head_img,
                        imageSize = 40.dp
                    )
                    // Long press anywhere on the card opens the menu composed at the end of this
                    // Box.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                detectTapGestures(
                                    onLongPress = { expanded.value = true }
                                )
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(
                                    width = 0.5.dp,
                                    shape = RoundedCornerShape(5.dp),
                                    color = Color(0xFFCCCCCC).copy(alpha = 0.64f)
                                )
                                .padding(7.5.dp, 13.dp, 7.5.dp, 13.dp),
                            verticalArrangement = Arrangement.spacedBy(14.5.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                Image(
                                    bitmap = ImageBitmap.imageResource(R.drawable.phone_square),
                                    contentDescription = null,
                                    modifier = Modifier.size(40.dp)
                                )
                                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    Text(
                                        text = "${msg.c_nickname}的电话：",
                                        color = Color(0xFF666666),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    // Shows c_phone, the value that both copy actions in this card
                                    // use.
                                    Text(
                                        text = msg.c_phone,
                                        color = Color(0xFF666666),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            // A one-tap copy of c_phone that shows the toast.
                            Text(
                                text = "复制电话号",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        color = Color(0xFFE95628).copy(alpha = 0.12f),
                                        shape = RoundedCornerShape(3.dp)
                                    )
                                    .padding(0.dp, 6.5.dp, 0.dp, 6.5.dp)
                                    .clickable(
                                        onClick = {
                                            clipboard.setText(AnnotatedString(msg.c_phone))
                                            showToast(context, "复制成功")
                                        }
                                    ),
                                color = Color(0xFFE95628),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                        // The copy item copies c_phone and closes the menu. The delete item only
                        // calls onDeleteClick.
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = {
                                expanded.value = false
                            },
                            content = {
                                DropdownMenuItem(
                                    text = { MenuLabel7() },
                                    onClick = {
                                        clipboard.setText(AnnotatedString(msg.c_phone))
                                        showToast(context, "复制成功")
                                        expanded.value = false
                                    }
                                )
                                DropdownMenuItem(
                                    text = { MenuLabel8() },
                                    onClick = { onDeleteClick() }
                                )
                            }
                        )
                    }
                    Spacer(modifier = Modifier.width(40.dp))
                }
            }
        }

        // For images, msg.content holds the Glide model, so both sides check that it is not blank
        // before loading.
        IMMessage_Type_Image -> {
            if (msg.c_id == myId) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(40.dp))
                    // The long-press detector is on the weighted row, so pressing the empty width
                    // beside a narrow image also opens the menu.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                detectTapGestures(
                                    onLongPress = { expanded.value = true }
                                )
                            },
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Blank content leaves the row empty and composes no menu, so a long press
                        // there only sets the flag.
                        if (msg.content.isNotBlank()) {
                            // ContentScale.Fit keeps the whole image visible without cropping,
                            // within the width the row leaves.
                            GlideImage(
                                model = msg.content,
                                contentDescription = null,
                                contentScale = ContentScale.Fit
                            )
                            // Copy puts the content string, the image model, on the clipboard as
                            // text, not the picture itself.
                            DropdownMenu(
                                expanded = expanded.value,
                                onDismissRequest = {
                                    expanded.value = false
                                },
                                content = {
                                    DropdownMenuItem(
                                        text = { MenuLabel9() },
                                        onClick = {
                                            clipboard.setText(AnnotatedString(msg.content))
                                            showToast(context, "复制成功")
                                            expanded.value = false
                                        }
                                    )
                                    DropdownMenuItem(
                                        text = { MenuLabel10() },
                                        onClick = { onDeleteClick() }
                                    )
                                }
                            )
                        }
                    }
                    AvatorImage(url = msg.c_head_img, imageSize = 40.dp)
                }
            } else {
                // Received image mirrors the own layout, with a clickable avatar on the left and
                // the spacer on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    AvatorImage(
                        modifier = Modifier.clickable(onClick = onClickAvator),
                        url = msg.c_head_img,
                        imageSize = 40.dp
                    )
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                detectTapGestures(
                                    onLongPress = { expanded.value = true }
                                )
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Same blank check as the own image: no image and no menu when content is
                        // blank.
                        if (msg.content.isNotBlank()) {
                            GlideImage(
                                model = msg.content,
                                contentDescription = null,
                                contentScale = ContentScale.Fit
                            )
                            // Default-positioned menu, anchored to the weighted row; its copy item
                            // copies the content string.
                            DropdownMenu(
                                expanded = expanded.value,
                                onDismissRequest = {
                                    expanded.value = false
                                },
                                content = {
                                    DropdownMenuItem(
                                        text = { MenuLabel11() },
                                        onClick = {
                                            clipboard.setText(AnnotatedString(msg.content))
                                            showToast(context, "复制成功")
                                            expanded.value = false
                                        }
                                    )
                                    DropdownMenuItem(
                                        text = { MenuLabel12() },
                                        onClick = { onDeleteClick() }
                                    )
                                }
                            )
                        }
                    }
                    // Keeps the same 40 dp right margin as the received text and card rows.
                    Spacer(modifier = Modifier.width(40.dp))
                }
            }
        }

        else -> {

        }
    }
}

/**
 * Copy label for the own text menu: the copy string resource beside the duplicate_0 icon. The
 * own-side menus use the _0 icons and all others use _1.
 */
@Composable
private fun MenuLabel1() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Resolved through stringResource, so the label follows the current configuration's
        // language.
        Text(
            text = stringResource(id = R.string.copy),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        // contentDescription is null, so accessibility services read only the text beside the
        // icon.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.duplicate_0),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * Delete label for the own text menu, with the delete_0 icon.
 */
@Composable
private fun MenuLabel2() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.delete),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.delete_0),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * Copy label for the received text menu, with the duplicate_1 icon.
 */
@Composable
private fun MenuLabel3() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.copy),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.duplicate_1),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * Delete label for the received text menu, with the delete_1 icon.
 */
@Composable
private fun MenuLabel4() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.delete),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.delete_1),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}


/**
 * Copy label for the received c_wechat card's menu, with duplicate_1.
 */
@Composable
private fun MenuLabel5() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.copy),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.duplicate_1),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * Delete label for the c_wechat card's menu, with delete_1.
 */
@Composable
private fun MenuLabel6() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.delete),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.delete_1),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * Copy label for the received phone card's menu, with duplicate_1.
 */
@Composable
private fun MenuLabel7() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.copy),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.duplicate_1),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * Delete label for the phone card's menu, with delete_1.
 */
@Composable
private fun MenuLabel8() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.delete),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.delete_1),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}


/**
 * Copy label for the own image menu, with duplicate_0 like the own text menu.
 */
@Composable
private fun MenuLabel9() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.copy),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.duplicate_0),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * Delete label for the own image menu, with delete_0.
 */
@Composable
private fun MenuLabel10() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.delete),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.delete_0),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * Copy label for the received image menu, with duplicate_1.
 */
@Composable
private fun MenuLabel11() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.copy),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.duplicate_1),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * Delete label for the received image menu, with delete_1. Every label row is 24 dp high with 24
 * dp between the 15 sp text and the 16 dp icon.
 */
@Composable
private fun MenuLabel12() {
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.delete),
            color = Color(0xff191919),
            fontSize = 15.sp
        )
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.delete_1),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/*
 * Renders the relationship tab as a header row above a lazily loaded list of users, with one row
 * per user showing an avatar, nickname, area, industry and a WeChat action. RelationUsersTableV
 * stacks the header and RelationShipList. The list reads users, hasMore and listState from
 * TabRelationShipViewModel and builds click lambdas for each row, which RelationShipRow attaches
 * to its avatar and WeChat buttons. A WeChat click either copies the other user's WeChat ID and
 * opens the exchange alert after 1500 ms, or opens the alert at once. Paging is handed to
 * LoadMoreListHandler, which shares the list's state.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.lansanex.xiaoguan.toc.db.entity.IS_OPEN_WECHAT_TYPE_OPEN
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.toc.components.AvatorImage
import com.lansanex.xiaoguan.toc.toc.demo.LoadMoreListHandler
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel
import com.lansanex.xiaoguan.toc.theme.primaryBlueColor
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Builds the scrolling user list, and both the list and LoadMoreListHandler use vm.listState. Rows
 * are indexed so the last one can be followed by a loading spinner.
 */
@Composable
fun RelationShipList(vm: TabRelationShipViewModel) {
    val context = LocalContext.current
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    // A zero spacedBy leaves rows touching, so each row's own bottom Divider is the only separator
    // between them.
    LazyColumn(
        state = vm.listState,
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(0.dp),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 5.dp)
    ) {
        val users = vm.users
        itemsIndexed(users) { index, user ->
            val onClickAvator = {
                AppState.showUserInfoAlert(context, user.id)
            }
            // The label l lets early returns leave just this lambda. Three outcomes follow. If our
            // own WeChat is empty and the other user's is missing or closed, a toast is shown and
            // nothing else happens. If the other user's WeChat is present and open, it is copied
            // and the alert follows after a delay. In any other case the alert opens immediately.
            val onClickWechat = l@ {
                // The branch depends on the signed-in user's own WeChat from AppState.vm.userInfo,
                // not the listed user's. For example, own wechat "" and other wechat "abc" with
                // is_open_wechat open leads to the copy-then-delay path inside this block.
                if (AppState.vm.userInfo.wechat.isNullOrEmpty()) {
                    if (user.wechat.isNullOrBlank() || user.is_open_wechat != IS_OPEN_WECHAT_TYPE_OPEN) {
                        showToast(context, "请在“我的”—“人脉信息”中补充“微信号”")
                        return@l
                    }
                    clipboardManager.setText(AnnotatedString(user.wechat))
                    showToast(context, "已复制微信号")
                    // The java.util.Timer fires on its own thread, so the state writes are
                    // launched through MainScope to run on the main thread.
                    val timer = Timer()
                    timer.schedule(
                            object : TimerTask() {
                                override fun run() {
                                    MainScope().launch {
                                        // isShowOtherUser must be set before the alert flag so the
                                        // alert has a user to show.
                                        AppState.vm.isShowOtherUser.value = user
                                        vm.isShowExchangeWechatAlert.value = true
                                    }
                                    // Cancelling after the single run ends this timer's thread,
                                    // since each click creates a fresh Timer.
                                    timer.cancel()
                                }
                            },
                            1500
                    )
                    return@l
                }
                // This branch is reached only when our own WeChat is set. It repeats the
                // copy-and-delay path, but the toast text differs.
                if (!user.wechat.isNullOrBlank() && user.is_open_wechat == IS_OPEN_WECHAT_TYPE_OPEN) {
                    clipboardManager.setText(AnnotatedString(user.wechat))
                    showToast(context, "已复制对方微信")

                    val timer = Timer()
                    timer.schedule(
                            object : TimerTask() {
                                override fun run() {
                                    MainScope().launch {
                                        AppState.vm.isShowOtherUser.value = user
                                        vm.isShowExchangeWechatAlert.value = true
                                    }
                                    timer.cancel()
                                }
                            },
                            1500
                    )
                    return@l
                }
                // Fallback when the other user's WeChat can't be copied: the exchange alert opens
                // without a delay.
                AppState.vm.isShowOtherUser.value = user
                vm.isShowExchangeWechatAlert.value = true
            }
            RelationShipRow(user = user, onClickAvator = onClickAvator, onClickWechat = onClickWechat)
            // The spinner is drawn under the last row only while more pages exist. For example,
            // with 20 users, index 19 equals lastIndex, so the spinner appears under row 19 if
            // hasMore is true.
            if (index == vm.users.lastIndex && vm.hasMore.value) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(30.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(Modifier.scale(0.5f), color = Color.Gray)
                }
            }
        }
    }

    // The argument 1 and the loadMore lambda are passed as they stand. Loading the next page is
    // driven from that handler, not from the list itself.
    LoadMoreListHandler(vm.listState, 1) { vm.loadMore(context) }
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Preview(showBackground = true)
@Composable
fun RelationShipListPreview() {
}

/**
 * Draws one 50 dp row. Its three text columns share the width equally through weight(1f), and
 * nickname, area and industry are each cut to one line with an ellipsis.
 */
@Composable
fun RelationShipRow(user: User, onClickAvator: () -> Unit, onClickWechat: () -> Unit) {
    val context = LocalContext.current
    Box {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(50.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            AvatorImage(modifier = Modifier.clickable(onClick = onClickAvator), url = user.head_img, imageSize = 30.dp)
            Text(user.nickname, modifier = Modifier.weight(1f), color = Color(0xFF333333), fontSize = 14.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(user.getAreaName(), modifier = Modifier.weight(1f), color = Color(0xFF333333), fontSize = 13.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(user.getIndustryName(), modifier = Modifier.weight(1f), color = Color(0xFF333333), fontSize = 14.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
            // This test matches the one in onClickWechat. An "exchange" button shows when the
            // other WeChat is blank or closed, and a bold "copy" button shows otherwise.
            if (user.wechat.isNullOrBlank() || user.is_open_wechat != IS_OPEN_WECHAT_TYPE_OPEN) {
                Text("交换微信", modifier = Modifier.clickable(onClick = onClickWechat), color = primaryColor, fontSize = 14.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
            } else {
                // The copy action is gated on VIP status read from shared preferences. Non-VIP
                // users get a toast and onClickWechat is never called.
                Text("复制微信", modifier = Modifier.clickable(onClick = {
                    if(!getIsVIP(getSharedPrefs(context))) {
                        showToast(context, "会员可用")
                    } else {
                        onClickWechat()
                    }
                }),
                    color = primaryBlueColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The Box lets the divider overlay the row's bottom edge without adding to its 50 dp
        // height.
        Divider(modifier = Modifier.align(Alignment.BottomCenter), thickness = 0.5.dp, color = Color(0xFFE6E6E6))
    }
}


@Preview(showBackground = true)
@Composable
fun RelationShipRowPreview() {
    // Sample JSON is parsed into a User with Gson so the preview has realistic field values.
    val data = """
{
  "id": 5,
  "phone": 13000000000,
  "nickname": "哈哈哈哈哈哈哈哈哈哈",
  "create_time": 1674564054,
  "open_id": "",
  "head_img": "",
  "wechat": "",
  "province_id": 0,
  "city_id": 0,
  "is_open_wechat": 1,
  "industry_id": 0,
  "subject_name": "",
  "explain": "",
  "is_complete": 2,
  "industry_name": "摩托车",
  "province_name": "山东",
  "city_name":"青岛"
}
    """.trimIndent()
    val user = Gson().fromJson(data, User::class.java)
    val userState = remember { mutableStateOf(user) }
    // No-op callbacks are passed because the preview has no view model or AppState to act on.
    RelationShipRow(user = user, {}, {})
}

/**
 * The header is wrapped in a CompositionLocalProvider so its Text defaults to grey, 13 sp and
 * centred. The list below keeps its own explicit styles.
 */
@Composable
fun RelationUsersTableV(vm: TabRelationShipViewModel) {
    Column() {
        CompositionLocalProvider(LocalTextStyle provides TextStyle(color = Color(0xFF999999), fontSize = 13.sp, textAlign = TextAlign.Center)) {
            RelationUsersHeaderRow()
        }
        RelationShipList(vm = vm)
    }
}

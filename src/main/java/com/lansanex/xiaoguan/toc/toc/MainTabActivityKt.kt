/*
 * Builds the main tabbed screen in Jetpack Compose: a scaffold whose top bar and bottom navigation
 * follow the selected tab index in the shared view model, plus a set of overlay dialogs, each
 * drawn while a flag in that model, in the relationship tab's model or in the toaster's message
 * state is set. Tab taps are not applied here; the index and a coroutine scope go to the caller's
 * handler, which must update selectedTabIndex for the bars to change. Dialogs close by clearing
 * their own flag. The login alert's confirm opens the registration content, whose exit refreshes
 * user info when login succeeded and reports the result to the caller. Two previews render the
 * scaffold and the bar.
 */
package com.lansanex.xiaoguan.toc.toc

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor
import com.lansanex.xiaoguan.toc.toc.components.LoadingDialog
import com.lansanex.xiaoguan.toc.toc.components.TextDialog
import com.lansanex.xiaoguan.toc.toc.components.ToastV
import com.lansanex.xiaoguan.toc.toc.components.Toaster
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import com.lansanex.xiaoguan.toc.toc.views.CustomAlertDialog
import com.lansanex.xiaoguan.toc.toc.views.account.ChatVIPAct
import com.lansanex.xiaoguan.toc.toc.views.account.ErrorAlert
import com.lansanex.xiaoguan.toc.toc.views.account.GuideAlert
import com.lansanex.xiaoguan.toc.toc.views.account.NeedInputWechatAlert
import com.lansanex.xiaoguan.toc.toc.views.account.PCDialogAlert
import com.lansanex.xiaoguan.toc.toc.views.account.TocRegisterContent
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.PrivateChatAct
import com.lansanex.xiaoguan.toc.toc.views.relationship.ExchangeWechatAlert
import com.lansanex.xiaoguan.toc.toc.views.relationship.UserInfoAlert
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager
import com.lansanex.xiaoguan.toc.activity.DialogReportActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Draws the scaffold, then each overlay whose flag is true, so hiding an overlay means writing
 * false to that flag. The model defaults to AppState.vm, but some branches read AppState.vm or
 * AppState.tabRelationShipViewModel directly, whatever model is passed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTabScaffold(
    context: Activity,
    model: AppStateViewModel = AppState.vm,
    onClickHandler: (index: Int, coroutineScope: CoroutineScope) -> Unit,
    onLoginVDismissHandler: (isLogin: Boolean) -> Unit,
) {
    // This scope lives as long as this composable; tab taps pass it on, so work started from a tap
    // is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // selectedTabIndex indexes BottomItemModel.values() directly, so it must lie between zero and
    // the entry count minus one, or the lookup throws.
    Scaffold(
        topBar = {
            if (BottomItemModel.values()[model.selectedTabIndex] == BottomItemModel.Chat) {
                // Only the Chat tab gets this 40dp bar with a button on each side of the title;
                // every other tab falls through to MyTopAppBar.
                CenterAlignedTopAppBar(
                    modifier = Modifier.height(40.dp),
                    title = {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(start = 72.dp, end = 72.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The 72dp side padding keeps the centred title clear of the
                            // navigation and action buttons.
                            Text(
                                text = BottomItemModel.values()[model.selectedTabIndex].label,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp,
                                color = Color(0xFF333333),
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    },
                    navigationIcon = {
                        TextButton(onClick = { DialogReportActivity.showDialog(context) }, colors = ButtonDefaults.textButtonColors(
                            contentColor = Color.Gray
                        )) {
                            // Tapping this opens the report dialog through DialogReportActivity,
                            // using the current activity.
                            Text(text = "举报反馈", fontWeight = FontWeight.Bold)
                        }
                    },
                    actions = {
                        TextButton(onClick = {
                                if (getIsLogin(getSharedPrefs(context))) {
                                    // A logged-in user goes straight to ChatVIPAct; otherwise
                                    // setting isShowLoginAlert shows the CustomAlertDialog further
                                    // down, whose confirm opens the login view.
                                    val intent = Intent(context, ChatVIPAct::class.java)
                                    context.startActivity(intent)
                                } else {
                                    AppState.vm.isShowLoginAlert = true
                                }
                        }, colors = ButtonDefaults.textButtonColors(
                            contentColor = Color.Blue
                        )) {
                            Text(text = "解锁权益", fontWeight = FontWeight.Bold)
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = topBarBG,
                        navigationIconContentColor = topBarTitleColor,
                        titleContentColor = topBarTitleColor
                    )
                )
            }else {
                // Non-chat tabs show their own label in the shared top bar.
                MyTopAppBar(BottomItemModel.values()[model.selectedTabIndex].label, false)
            }
        },
        bottomBar = {
            MyBottomNavigationBar(selectedIndex = model.selectedTabIndex, onClick = {
                onClickHandler(it, coroutineScope)
            })
        },
    ) {
    }
    // The stored user is cast to a nullable User, so a null value reaches the alert as null, while
    // a value of any other type makes the cast throw.
    if (model.isShowOtherUserAlert.value) {
        UserInfoAlert(
            model.isShowOtherUser.value as User?,
            onClickChat = {

            },
            onDismiss = {
                model.isShowOtherUserAlert.value = false
            },
        )
    }
    // The flag and the user come from AppState rather than the model parameter. On confirm the
    // flag is cleared first, then the chat screen starts with the user as JSON under the "user"
    // extra, and a WeChat exchange request goes out over the websocket.
    if (AppState.tabRelationShipViewModel.isShowExchangeWechatAlert.value) {
        ExchangeWechatAlert(
            AppState.vm.isShowOtherUser.value as User?,
            onConfirm = {
                    user, sayHi: String ->
                AppState.tabRelationShipViewModel.isShowExchangeWechatAlert.value = false
                val intent = Intent(context, PrivateChatAct::class.java)
                val userJson = Gson().toJson(user)
                intent.putExtra("user", userJson)
                context.startActivity(intent)
                WebSocketManager.sendWechat(user.id)
                if (!sayHi.isBlank()) {
                    // The greeting is sent only if it has non-whitespace text; for "  " only
                    // sendWechat runs.
                    WebSocketManager.send(user.id, sayHi)
                }
            },
            onDismiss = {
                AppState.tabRelationShipViewModel.isShowExchangeWechatAlert.value = false
            },
        )
    }
    // No dismiss callback is given here, so this stays up until other code clears
    // isShowPCDialogAlert.
    if (model.isShowPCDialogAlert) {
        PCDialogAlert()
    }
    // Like the PC alert, the loading dialog hides only when isShowLoadingDialog is cleared
    // elsewhere.
    if (model.isShowLoadingDialog) {
        LoadingDialog()
    }
    // Any non-blank text shows the dialog; setting the text back to blank hides it.
    if (model.textDialogContent.isNotBlank()) {
        TextDialog(model.textDialogContent)
    }
    // The trailing lambda is the dismiss action and just clears the flag.
    if (model.isShowNeedInputWechatAlert) {
        NeedInputWechatAlert() {
            model.isShowNeedInputWechatAlert = false
        }
    }
    // Closes the guide by clearing its flag, as the WeChat prompt above does.
    if (model.isShowGuideAlert) {
        GuideAlert() {
            model.isShowGuideAlert = false
        }
    }
    // On exit the view is hidden first, then the stored login flag in shared preferences decides
    // which branch runs.
    if (model.isShowLoginV) {
        TocRegisterContent(
            isEditProfile = false,
            handleExit = {
                model.isShowLoginV = false;
                if (getIsLogin(getSharedPrefs(context))) {
                    // Refresh uses the application context, and afterRefreshUserInfo runs only in
                    // its completion callback, with the activity.
                    AppState.refreshUserInfo(context.applicationContext) {
                        AppState.afterRefreshUserInfo(context)
                    };
                    // The caller hears true at once, without waiting for the refresh to finish.
                    onLoginVDismissHandler(true)
                } else {
                    onLoginVDismissHandler(false)
                }
            },
        )
    }
    // The message comes from errorAlertText; dismissing clears only the flag, not the text.
    if (model.isShowErrorAlert) {
        ErrorAlert(text = model.errorAlertText) {
            model.isShowErrorAlert = false
        }
    }
    // Always composed, with visibility passed as the first argument. Confirm swaps the login
    // prompt for the login view in a single step.
    CustomAlertDialog(
        model.isShowLoginAlert,
        msg = "请先进行登录操作",
        onCancel = {
            model.isShowLoginAlert = false
        },
        onConfirm = {
            model.isShowLoginAlert = false
            model.isShowLoginV = true
        }
    )
    // A toast appears only when the message is non-null and non-blank.
    Toaster.messageState.value?.takeIf { it.isNotBlank() }?.let {
        ToastV(content = it)
    }
}

/**
 * Adds one item per BottomItemModel entry, in declaration order; the index given to onClick is the
 * entry's position in values(), the same index the scaffold reads.
 */
@Composable
fun MyBottomNavigationBar(selectedIndex: Int, onClick: (index: Int) -> Unit) {
    NavigationBar(
        modifier = Modifier.height(50.dp),
        containerColor = Color.White,
        contentColor = Color.White
    ) {
        // withIndex pairs each entry with its position, so selection compares positions, not
        // entries.
        for ((index, tabItem) in BottomItemModel.values().withIndex()) {
            NavigationBarItem(
                selected = selectedIndex == index,
                onClick = { onClick(index) } ,
                icon = {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(0.dp)
                    ) {
                        // Picks the selected or unselected drawable resource id for this entry and
                        // loads it as a bitmap at 24dp.
                        Image(
                            bitmap = ImageBitmap.imageResource(
                                id = if (selectedIndex == index) tabItem.selectedIcon
                                else tabItem.unselectedIcon
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                        // The label sits in the icon slot's column under the image rather than in
                        // the item's label slot, so both move together inside the 50dp bar.
                        Text(
                            text = tabItem.label,
                            fontSize = 11.sp,
                            modifier = Modifier.padding(top = 2.dp)
                            )

                    }
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = primaryColor,
                    selectedTextColor = primaryColor,
                    indicatorColor = Color.White,
                    unselectedIconColor = Color.Gray
                )
            )
        }
    }
}

/**
 * The preview builds an ASActivity directly and passes handlers that do nothing.
 */
@Preview(showBackground = true)
@Composable
fun MainTabPreview(){
    YiBoInputMethodTheme {
        // Uses the default model, AppState.vm, so the preview shows whatever tab and flags it
        // holds.
        MainTabScaffold(ASActivity(), onClickHandler = { i, coroutine ->

        }) {}
    }

}

@Preview(showBackground = true)
@Composable
fun BottomNavigationBarPreview() {
    YiBoInputMethodTheme {
        // Index 1 marks the second entry as selected, which needs BottomItemModel to have at least
        // two entries.
        MyBottomNavigationBar(1) {
        }
    }
}

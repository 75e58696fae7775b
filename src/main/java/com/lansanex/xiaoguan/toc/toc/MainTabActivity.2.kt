package com.lansanex.xiaoguan.toc.toc

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.theme.PrimaryColor
import com.lansanex.xiaoguan.toc.theme.TopBarBG
import com.lansanex.xiaoguan.toc.theme.TopBarTitleColor
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.components.LoadingDialog
import com.lansanex.xiaoguan.toc.toc.components.TextDialog
import com.lansanex.xiaoguan.toc.toc.components.ToastV
import com.lansanex.xiaoguan.toc.toc.components.Toaster
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import com.lansanex.xiaoguan.toc.toc.views.CustomAlertDialog
import com.lansanex.xiaoguan.toc.toc.views.account.ErrorAlert
import com.lansanex.xiaoguan.toc.toc.views.account.GuideAlert
import com.lansanex.xiaoguan.toc.toc.views.account.NeedInputWechatAlert
import com.lansanex.xiaoguan.toc.toc.views.account.PCDialogAlert
import com.lansanex.xiaoguan.toc.toc.views.account.TabAccount
import com.lansanex.xiaoguan.toc.toc.views.account.TocRegisterContent
import com.lansanex.xiaoguan.toc.toc.views.chat.TabChat
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.PrivateChatAct
import com.lansanex.xiaoguan.toc.toc.views.relationship.ExchangeWechatAlert
import com.lansanex.xiaoguan.toc.toc.views.relationship.UserInfoAlert
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager
import kotlinx.coroutines.CoroutineScope

@Composable
fun MainTabScaffold(
    context: Activity,
    model: AppStateViewModel = AppState.vm,
    onClickHandler: (selectedIndex: Int, scope: CoroutineScope) -> Unit,
    onLoginVDismissHandler: (isSuccess: Boolean) -> Unit
) {
    // This scope is tied to the composition, so work started through it by tab clicks is cancelled
    // when the screen leaves.
    val scope = rememberCoroutineScope()
    val scroll = rememberScrollState(0)
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Everything after the Scaffold in this Box is drawn over the tabs, and each later overlay
    // sits above the earlier ones.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            bottomBar = {
                MyBottomNavigationBar(model.selectedTabIndex) {
                    onClickHandler.invoke(it, scope)
                }
            },
            topBar = {
                when (BottomItemModel.values()[model.selectedTabIndex]) {
                    // The Chat tab keeps the bar's height and colours but shows an empty title.
                    BottomItemModel.Chat -> {
                        CenterAlignedTopAppBar(
                            title = {
                                Text(text = "", color = TopBarTitleColor)
                            },
                            modifier = Modifier.height(40.dp),
                            navigationIcon = {},
                            actions = {},
                            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                                containerColor = TopBarBG,
                                titleContentColor = TopBarTitleColor,
                                navigationIconContentColor = TopBarTitleColor
                            ))

                    }

                    BottomItemModel.Account -> {
                        CenterAlignedTopAppBar(
                            title = {
                                Text(text = BottomItemModel.Account.label, color = TopBarTitleColor)
                            },
                            modifier = Modifier.height(40.dp),
                            navigationIcon = {},
                            actions = {},
                            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                                containerColor = TopBarBG,
                                titleContentColor = TopBarTitleColor,
                                navigationIconContentColor = TopBarTitleColor
                            ))
                    }

                    else -> {
                        MyTopAppBar(BottomItemModel.values()[model.selectedTabIndex].label, false)
                    }
                }

            }) {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The numbers 0 to 3 stand for positions in BottomItemModel, so reordering its
                // entries changes which content each tab shows. Only the selected tab is in the
                // composition, so switching tabs drops any remembered state of the others.
                if (model.selectedTabIndex == 0) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        TabMessage()
                    }
                }
                if (model.selectedTabIndex == 1) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        TabRelationShip()
                    }
                }
                if (model.selectedTabIndex == 2) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        TabChat()
                    }
                }
                if (model.selectedTabIndex == 3) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        TabAccount()
                    }
                }
            }
        }

        if (model.isShowOtherUserAlert.value) {
            UserInfoAlert(
                model.isShowOtherUser.value,
                { onIndustrySelected(it) },
                {
                    dismissOtherUserAlert(model)
                }
            )
        }
        if (AppState.tabRelationShipViewModel.isShowExchangeWechatAlert.value) {
            ExchangeWechatAlert(
                AppState.vm.isShowOtherUser.value,
                { it1, it2 -> openPrivateChat(context, it1, it2) },
                {
                    dismissExchangeWechatAlert()
                }
            )
        }
        if (model.isShowPCDialogAlert) {
            PCDialogAlert()
        }
        if (model.isShowLoadingDialog) {
            LoadingDialog()
        }
        // The text dialog shows while its content is not blank, so clearing the content hides it.
        if (model.textDialogContent.isNotBlank()) {
            TextDialog(model.textDialogContent)
        }
        if (model.isShowNeedInputWechatAlert) {
            NeedInputWechatAlert {
                dismissNeedInputWechatAlert(model)
            }
        }
        if (model.isShowGuideAlert) {
            GuideAlert({
                dismissGuideAlert(model)
            })
        }
        if (model.isShowLoginV) {
            TocRegisterContent(isPuttingContent = false, {
                onLoginVerified(model, context, onLoginVDismissHandler)
            }
            )
        }
        if (model.isShowErrorAlert) {
            ErrorAlert(model.errorAlertText, {
                dismissErrorAlert(model)
            }
            )
        }
        // This dialog is always composed and gets its visibility as a flag. Confirming swaps the
        // login alert for the login view.
        CustomAlertDialog(model.isShowLoginAlert, "请先进行登录操作", {
            dismissLoginAlert(model)
        }) {
            openLoginFromAlert(model)
        }
        // A toast shows only for a non-null, non-blank message.
        Toaster.messageState.value.takeIf { it?.isNotBlank() == true }?.let {
            ToastV(message = it)
        }
    }
}

/**
 * The login view is closed before the login flag is checked, so it also closes when login failed.
 */
private fun onLoginVerified(model: AppStateViewModel, context: Activity, onLoginVDismissHandler: (isSuccess: Boolean) -> Unit) {
    model.isShowLoginV = false//关闭登录弹框, 检查登录成功后, 刷新用户信息
    if (context.getSharedPrefs().getIsLogin()) {
        // The sync gets the application context, while the refresh after it gets the activity.
        val act = context.applicationContext
        AppState.syncUserInfoFromDBToMemory(act) {
            afterRefreshUserInfo(context)
        }
        // This runs right after the sync is started, not from its callback, so the handler can get
        // true before afterRefreshUserInfo runs.
        onLoginVDismissHandler.invoke(true)
    } else {
        onLoginVDismissHandler.invoke(false)
    }
}

private fun dismissLoginAlert(model: AppStateViewModel) {
    model.isShowLoginAlert = false
}

private fun afterRefreshUserInfo(context: Activity) {
    AppState.afterRefreshUserInfo(context)
}

/**
 * The alert is closed before the login view opens, so the two are not shown together.
 */
private fun openLoginFromAlert(model: AppStateViewModel) {
    model.isShowLoginAlert = false
    model.isShowLoginV = true
}

private fun dismissErrorAlert(model: AppStateViewModel) {
    model.isShowErrorAlert = false
}

private fun dismissGuideAlert(model: AppStateViewModel) {
    model.isShowGuideAlert = false
}

private fun onIndustrySelected(it: Industry) {

}

private fun dismissNeedInputWechatAlert(model: AppStateViewModel) {
    model.isShowNeedInputWechatAlert = false
}

private fun dismissExchangeWechatAlert() {
    AppState.tabRelationShipViewModel.isShowExchangeWechatAlert.value = false
}

private fun openPrivateChat(
    context: Activity,
    it1: User,
    it2: String?
) {
    // The exchange alert is hidden before the chat screen opens.
    AppState.tabRelationShipViewModel.isShowExchangeWechatAlert.value = false
    val intent = Intent(context, PrivateChatAct::class.java)
    // The chat screen reads the user as JSON under the "user" key, so the key and the User fields
    // must match what it parses.
    val user = Gson().toJson(it1)
    intent.putExtra("user", user)
    context.startActivity(intent)
    // The WeChat request is always sent. The text is sent only when it is non-null and not blank.
    WebSocketManager.sendWechat(it1.id)
    if (!it2.isNullOrBlank()) {
        WebSocketManager.send(it1.id, it2)
    }
}

private fun dismissOtherUserAlert(model: AppStateViewModel) {
    model.isShowOtherUserAlert.value = false
}

@Composable
@Preview(showBackground = true)
fun MainTabPreview() {
    YiBoInputMethodTheme {
    }
}

@Composable
fun MyBottomNavigationBar(
    selectedIndex: Int,
    onClick: (Int) -> Unit
) {
    NavigationBar(
        modifier = Modifier.height(50.dp),
        containerColor = Color.White,
        contentColor = Color.White
    ) {
        // The index given to onClick is the entry's position, and it becomes selectedTabIndex.
        BottomItemModel.values().forEachIndexed { index, tab ->
            NavigationBarItem(
                selected = selectedIndex == index,
                onClick = { onClick.invoke(index) },
                icon = { tab.icon() },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = PrimaryColor,
                    unselectedIconColor = Color.Gray,
                    selectedTextColor = PrimaryColor,
                    indicatorColor = Color.White
                )
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun BottomNavigationBarPreview() {
    YiBoInputMethodTheme {
    }
}

/*
 * Shows a settings screen with tappable rows for the floating-window permission, version update,
 * notification permission, privacy policy and account deletion. SettingsOtherAct hosts the screen,
 * sets up the theme and passes finish() as the back action. SettingsOtherContent builds the rows
 * and sends each tap to a private top-level helper; the helpers for update, notifications and
 * deletion first check the login flag in shared preferences and, when it is absent, only set
 * AppState.vm.isShowLoginAlert and return. Deletion takes two steps that share one remembered
 * Boolean: the row's helper sets it to true to show DeleteAccountAlertDialog, and the dialog's
 * confirm action sends an asynchronous Retrofit request whose callbacks set it back to false and
 * toast the outcome. When the screen enters composition it calls AppState.hasAppUpdate, and the
 * update row reads AppState.vm state for the version name and the update marker.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.managers.AppNotificationManager
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryRedColor
import com.lansanex.xiaoguan.toc.toc.MyTopAppBar
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity shell only: all UI and actions live in SettingsOtherContent, and the activity holds no
 * screen state of its own.
 */
class SettingsOtherAct : BaseComponentActivity() {
    companion object {
        val TAG = "SettingsOtherAct"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off decor fitting lets the Compose content draw under the status and navigation
        // bars; the systemBarsPadding on the Scaffold inside SettingsOtherContent then moves the
        // content back clear of them, so removing either one changes the layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            YiBoInputMethodTheme {
                // Every clickable row below gets NoIndication as its press indication from this
                // provider, in place of the theme's default.
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The back arrow in the top bar closes this activity by calling
                            // finish().
                            SettingsOtherContent { finish() }
                        }
                    }
                }
            }
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun SettingsOtherContent(onBackClick: () -> Unit) {
    val context = LocalContext.current
    // Wrapped in remember so the dialog flag survives recomposition, though not activity
    // recreation, since it is not rememberSaveable. The same object goes to onDeleteAccountClick,
    // to the dialog and to both network callbacks, and only these change it.
    val showDeleteAccountAlert = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    // Keep the scrolled content above the soft keyboard
    val localView = LocalView.current
    val localDensity = LocalDensity.current
    // Insets are read from the view during composition; nothing here subscribes to them, so the
    // value is refreshed only when this function recomposes for some other reason.
    val rootViewInsets = ViewCompat.getRootWindowInsets(localView)
    val imeInsets = rootViewInsets?.getInsets(WindowInsetsCompat.Type.ime())
    val bottomPadding = if (rootViewInsets != null && imeInsets != null) {
        // Converts the keyboard's bottom inset from pixels to dp; for example, 840 px at a density
        // of 2.625 gives 320.dp. With no insets available, the padding is zero.
        with(localDensity) { imeInsets.bottom.toDp() }
    } else {
        0.dp
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The Scaffold's paddingValues reserve room for MyTopAppBar and are applied to the Box
        // below, so the list starts under the bar.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                MyTopAppBar(
                    title = "系统设置",
                    onBackClick = onBackClick
                )
            }
        ) { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
                contentAlignment = Alignment.TopCenter
            ) {
                // Modifier order matters here. The first padding shrinks the scroll viewport,
                // while the bottom padding after verticalScroll is added inside the scrolled
                // content. That makes the content taller by the keyboard height, so the last rows
                // can scroll above the keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp, vertical = 4.dp)
                        .verticalScroll(scrollState)
                        .padding(bottom = bottomPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The floating-window row and its divider appear only while the permission
                    // flag is false; a tap asks PermissionManager to request the permission with
                    // this composable's context.
                    if (!PermissionManager.vm.isAllowFloatPermission) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp)
                                .clickable {
                                    PermissionManager.requestFloatPermission(context)
                                },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "显示悬浮窗",
                                color = Color(0xFF1A1A1A),
                                fontSize = 14.sp,
                            )
                            // The icon is chosen by the same permission flag that guards the row:
                            // the finished mark when granted, the right arrow otherwise.
                            Icon(
                                bitmap = ImageBitmap.imageResource(
                                    id = if (PermissionManager.vm.isAllowFloatPermission) {
                                        R.drawable.setting_finished
                                    } else {
                                        R.drawable.setting_right
                                    }
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp)
                            )
                        }
                        // Sits inside the permission check, so it disappears together with the
                        // row.
                        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))
                    }

                    // Tapping the version row goes through checkAppUpdate, which requires a login
                    // and then either starts a download or reports that the app is current.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .clickable {
                                checkAppUpdate(context)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.setting_refresh),
                            contentDescription = null,
                            modifier = Modifier
                                .width(15.dp)
                                .height(14.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "版本更新",
                            color = Color(0xFF1A1A1A),
                            fontSize = 14.sp,
                        )
                        // The weighted spacer takes all leftover width, pushing the version name,
                        // the optional update marker and the arrow to the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = AppState.vm.packageVersionName,
                            modifier = Modifier.padding(end = 5.dp),
                            color = Color(0xFF1A1A1A),
                            fontSize = 14.sp,
                        )
                        // The red dot and the tap-to-upgrade hint are drawn only while
                        // isHasAppVersionUpdate is true; reading .value here is what ties
                        // recomposition to that flag.
                        if (AppState.vm.isHasAppVersionUpdate.value) {
                            Box(
                                modifier = Modifier
                                    .padding(end = 7.dp)
                                    .size(7.dp)
                                    .background(primaryRedColor, CircleShape)
                            )
                            Text(
                                text = "(点击可升级) ",
                                color = primaryRedColor,
                                fontSize = 14.sp,
                            )
                        }
                        Icon(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                    }
                    Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

                    Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .clickable {
                                // Routes to openNotificationSettings, which shows the login alert
                                // instead when the user is not logged in.
                                openNotificationSettings(context)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Icon(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.setting_bell),
                            contentDescription = null,
                            modifier = Modifier
                                .width(15.dp)
                                .height(14.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "通知管理",
                            color = Color(0xFF1A1A1A),
                            fontSize = 14.sp,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                    }
                    Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))


                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .clickable {
                                // The privacy row opens the policy page with no login check,
                                // unlike the other actions.
                                openPrivacyPolicy(context)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.setting_privacy),
                            contentDescription = null,
                            modifier = Modifier
                                .width(15.dp)
                                .height(15.dp)
                                .padding(top = 1.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "隐私政策",
                            color = Color(0xFF1A1A1A),
                            fontSize = 14.sp,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                    }
                    Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))


                    // Login is read from shared preferences on each composition, so the deletion
                    // row is hidden from logged-out users; its click handler repeats the check at
                    // tap time.
                    if (getIsLogin(getSharedPrefs(context))) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp)
                                .clickable {
                                    // Only flips the shared flag to true; no request is sent until
                                    // the dialog's confirm action runs.
                                    onDeleteAccountClick(context, showDeleteAccountAlert)
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                bitmap = ImageBitmap.imageResource(id = R.drawable.setting_logout),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(15.dp)
                                    .height(14.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = "注销账号",
                                color = Color(0xFF1A1A1A),
                                fontSize = 14.sp,
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Icon(
                                bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                                contentDescription = null,
                                modifier = Modifier.size(14.dp)
                            )
                        }

                    }

                }
            }
        }
    }

    // The arguments are, in order, the visibility flag, an action that just hides the dialog, and
    // the confirm action that performs the deletion. The dialog stays visible while the request is
    // in flight, because it is hidden only inside the callbacks.
    DeleteAccountAlertDialog(
        showDeleteAccountAlert.value,
        { showDeleteAccountAlert.value = false },
        {
            // A new service instance and Call are created on every confirm, so each confirm sends
            // its own request.
            val apiIndex = TocServiceCreator.create(TocApiIndexService::class.java)
            val call = apiIndex.deleteAccount()
            // enqueue returns at once and runs the request in the background; the two callbacks
            // capture the context and the dialog flag from this composition.
            call.enqueue(object : Callback<TocNetBaseResponse<String>> {
                override fun onFailure(
                    call: Call<TocNetBaseResponse<String>>,
                    t: Throwable
                ) {
                    // On a transport failure, such as no network, the dialog closes and the
                    // throwable's message is shown as a toast.
                    showDeleteAccountAlert.value = false
                    showToast(context, t.message ?: "")
                }

                override fun onResponse(
                    call: Call<TocNetBaseResponse<String>>,
                    response: Response<TocNetBaseResponse<String>>
                ) {
                    // Both callbacks close the dialog first, so it never stays open after a reply.
                    // A 2xx reply shows the server's msg, while a 500 reply, for example, shows
                    // the failure text with "(500)" appended.
                    showDeleteAccountAlert.value = false
                    // Retrofit returns a null body for non-2xx responses. In that case a failure
                    // message with the status code is shown instead.
                    val body = response.body()
                    showToast(
                        context,
                        if (response.isSuccessful) body?.msg else "注销失败(${response.code()})"
                    )
                }
            })
        }
    )

    // This runs once each time this screen enters composition. The update row reads
    // isHasAppVersionUpdate.value, so it redraws when that flag changes.
    LaunchedEffect(Unit) {
        // Calling from the effect's coroutine rather than directly in the body means that
        // recompositions caused by the update flag changing do not trigger the check again.
        AppState.hasAppUpdate(context)
    }
}

/**
 * Login is required first; a logged-out tap only raises AppState's login alert flag. With a
 * pending update, the download flow in AppState starts; otherwise a toast says the app is already
 * current. The choice uses whatever isHasAppVersionUpdate holds at tap time.
 */
private fun checkAppUpdate(context: Context) {
    if (!getIsLogin(getSharedPrefs(context))) {
        AppState.vm.isShowLoginAlert = true
        return
    }
    if (AppState.vm.isHasAppVersionUpdate.value) {
        AppState.checkDownloadNewAppVersion(context)
    } else {
        showToast(context, "当前已是最新版本")
    }
}

/**
 * Logged-out users get the login alert; otherwise a new AppNotificationManager is built for this
 * context and asked to request notification permission.
 */
private fun openNotificationSettings(context: Context) {
    if (!getIsLogin(getSharedPrefs(context))) {
        AppState.vm.isShowLoginAlert = true
        return
    }
    AppNotificationManager(context).requestNotificationPermission(context)
}

private fun openPrivacyPolicy(context: Context) {
    // Starts ProtocolAct with a title and with an address passed through ServerConfig.url.
    ProtocolAct.actionStart(
        context,
        "隐私政策",
        ServerConfig.url("http://www.service.example//index//NoticeApi//info?id=21")
    )
}

/**
 * Sets the dialog flag only for logged-in users and raises the login alert otherwise, so the
 * dialog cannot open once the preference says logged out, even if the row was drawn under an
 * earlier login state.
 */
private fun onDeleteAccountClick(
    context: Context,
    showDeleteAccountAlert: MutableState<Boolean>
) {
    if (!getIsLogin(getSharedPrefs(context))) {
        AppState.vm.isShowLoginAlert = true
        return
    }
    // Recomposition picks up this change because SettingsOtherContent reads
    // showDeleteAccountAlert.value when it passes it to the dialog.
    showDeleteAccountAlert.value = true
}

@Preview(showBackground = true)
@Composable
fun SettingsOtherPreview() {
}

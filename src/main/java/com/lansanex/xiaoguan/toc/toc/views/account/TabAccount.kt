/*
 * Builds the account tab as one vertically scrolling Compose column of 44 dp tappable rows, each
 * followed by a 0.5 dp divider. The setup rows for enabling the keyboard, making it the default
 * and, on MIUI, allowing background pop-ups appear only while PermissionManager.vm reports that
 * step as not done. Most other rows start an activity. Several of them first check the stored
 * login flag through getIsLogin on the shared preferences, and when the user is logged out they
 * set AppState.vm.isShowLoginAlert instead of navigating. The file also defines an
 * account-deletion confirmation dialog and a customer-service line with a copy chip.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.managers.DeviceManager
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.primaryRedColor
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.Channel
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast
import androidx.compose.material3.Text as MaterialText

/**
 * Preview entry whose theme block is empty, so with showBackground set the preview shows only the
 * background and none of the tab's rows.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Preview(showBackground = true)
@Composable
fun DefaultTabAccountPreview() {
    YiBoInputMethodTheme {
    }
}

/**
 * A stateless dialog: the caller owns showDialog and must set it to false to close the dialog.
 * Tapping outside, pressing back and pressing the cancel button all call onAlertDismiss. The
 * confirm button only calls onOK and does not hide the dialog itself, so onOK has to clear the
 * caller's flag as well.
 */
@Composable
fun DeleteAccountAlertDialog(
    showDialog: Boolean,
    onAlertDismiss: () -> Unit,
    onOK: () -> Unit
) {
    // Returning before AlertDialog emits nothing, so the dialog leaves composition as soon as the
    // caller's flag turns false.
    if (!showDialog) return

    AlertDialog(
        onDismissRequest = onAlertDismiss,
        confirmButton = {
            TextButton(onClick = onOK) {
                // The confirm label is red and bold, which sets the destructive choice apart from
                // the cancel button next to it.
                MaterialText(
                    text = "确认注销",
                    color = Color(0xFFFD4046),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onAlertDismiss) {
                // The cancel label uses regular weight and a blue colour, in contrast to the red
                // confirm label.
                MaterialText(
                    text = "取消",
                    color = Color(0xFF007AFF),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            }
        },
        title = {
            MaterialText(text = "注销账号")
        },
        text = {
            MaterialText(text = "确定要注销账号吗？")
        }
    )
}

/**
 * Draws a contact line followed by a tinted copy chip. Only the chip carries a string annotation,
 * so only taps that land on the chip copy the handle. Taps on the leading text find no annotation
 * and do nothing.
 */
@Preview(showBackground = true)
@Composable
fun CustomerServiceText() {
    // The context is captured here because the click lambda runs outside composition and cannot
    // read LocalContext itself.
    val convContext = LocalContext.current
    // The clipboard manager also comes from a composition local, so it is likewise read once here
    // and used later inside the click handler.
    val clipboardManager: ClipboardManager = LocalClipboardManager.current

    // The first segment is appended with a plain style and no annotation. It is 20 characters
    // long, so the annotated chip that follows covers offsets 20 to 23, one offset for each of the
    // four characters in the chip text.
    val annotatedText = buildAnnotatedString {
        append(
            AnnotatedString(
                "客服微信：kefu_example01 ",
                spanStyle = SpanStyle(color = primaryColor, fontSize = 13.sp)
            )
        )
        // We attach this metadata to the annotated string
        pushStringAnnotation(tag = "tag1", annotation = "kefu_example01")
        // The style goes on top of the annotation. Its background is primaryColor at 20% alpha,
        // which makes the chip look like a button while its text stays in the same colour as the
        // label before it.
        pushStyle(
            SpanStyle(
                color = primaryColor,
                fontSize = 13.sp,
                background = primaryColor.copy(alpha = 0.2f)
            )
        )
        // The finally block pops the style even if append throws, so the builder's push and pop
        // calls stay balanced.
        try {
            append(" 复制 ")
        } finally {
            pop()
        }
        // Pops work last-in-first-out: the pop inside finally removes the style, and this one
        // closes the annotation. Dropping it would leave the annotation open to the end of the
        // string, so any text appended later would also become clickable.
        pop()
    }

    // We specify the tags we want this handler to work on
    val tags = listOf("tag1")

    // onClick receives the character offset that was tapped. With start and end both equal to that
    // offset, only annotations covering that exact character are returned, and firstOrNull yields
    // null for a tap on the plain label.
    ClickableText(
        text = annotatedText,
        onClick = { offset ->
            tags.forEach { tag ->
                annotatedText.getStringAnnotations(
                    tag,
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    // Logs under the tag of the login activity, so these lines show up in the same
                    // logcat filter as that screen.
                    Log.d(TocLoginActivity.TAG, "点击" + "复制->" + it.item)
                    // Copies only the annotation's item, which is the bare handle, and not the
                    // label or the chip text around it.
                    clipboardManager.setText(AnnotatedString(it.item))
                    // The toast confirms the copy, because the clipboard change is otherwise
                    // invisible to the user.
                    convContext.showToast("复制成功")
                }
            }
        })
}

/**
 * Hosts a classic TextView inside Compose through AndroidView. The AndroidView factory returns the
 * TextView built just above with the given context.
 */
@Composable
fun MyView(context: Context) {

    // 创建一个 TextView
    val textView = TextView(context).apply {
        text = "Hello, Jetpack Compose!"
    }

    // The column fills its parent and centres its children. Its 1 dp red border makes its bounds
    // visible.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .border(width = 1.dp, color = Color.Red),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 使用 AndroidView 将 TextView 包装到 Compose 中
        AndroidView(
            factory = { textView },
            modifier = Modifier.padding(16.dp)
        )

        Button(onClick = {
            // 可选：处理点击事件
        }) {
        }
    }
}

/**
 * Reads AppState.vm and PermissionManager.vm while composing to decide which rows to show and what
 * they say. The same values are read again inside each click handler when it runs. The order is:
 * setup steps, membership, custom features, AI agent, optional scanner, team, invitation rewards,
 * contacts, PC system, tutorial, skins, notices, settings, logout and the optional
 * customer-service line.
 */
@Composable
fun TabAccount() {
    // The context is used both to start activities and to open the shared preferences that hold
    // the login flag.
    val context = LocalContext.current
    val verticalScroll = rememberScrollState()
    // The current view gives access to the root window insets, and the density converts their
    // pixel values to dp.
    val view = LocalView.current
    val dense = LocalDensity.current

    // Asks only for the IME inset type. The result is null when the view has no root insets yet,
    // for example before it is attached to a window.
    val insets = ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.ime())
    // The bottom pixel inset is converted to dp with the current density. For example, 840 px at
    // density 3.0 gives 280.dp. Without insets the padding is 0.dp.
    val imeHeight = if (insets != null) with(dense) {
        insets.bottom.toDp()
    } else 0.dp

    // Modifier order matters here. The outer padding and scroll are applied first, and the bottom
    // padding comes after the scroll, so the keyboard-height space becomes part of the scrollable
    // content. That lets the last rows scroll above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp, vertical = 4.dp)
            .verticalScroll(verticalScroll)
            .padding(bottom = imeHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The first setup step is shown only while the system reports the keyboard as not enabled.
        // Once it is enabled, the whole row and its divider disappear.
        if (!PermissionManager.vm.isEnabledKeyboard) {
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .clickable {
                        // Opens the system input method settings, where the user turns the
                        // keyboard on. This screen does not hand any result back.
                        val intent = Intent()
                        intent.action = Settings.ACTION_INPUT_METHOD_SETTINGS
                        context.startActivity(intent)
                    },
                 verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The row label joins a step prefix, a verb and the app name resource into one
                // string.
                Text(
                    text = "第一步：" + "勾选" + stringResource(
                        id = R.string.app_name
                    ),
                    color = Color(0xFF1A1A1A),
                    fontSize = 14.sp,
                )

                Icon(
                    modifier = Modifier.size(14.dp),
                    bitmap = ImageBitmap.imageResource(
                        id = if (PermissionManager.vm.isEnabledKeyboard) R.drawable.setting_finished else R.drawable.setting_right
                    ), contentDescription = null
                )
            }
            Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))
        }

        // The second setup step stays visible until this keyboard is the default. It is checked on
        // its own, so this row can appear even after the first step's row has gone.
        if (!PermissionManager.vm.isDefaultKeyboard) {
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .clickable {
                        // Fetches the input method service from the context and casts it to
                        // InputMethodManager. showInputMethodPicker then opens the system dialog
                        // where the user picks the default keyboard.
                        val imeManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        imeManager.showInputMethodPicker()
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "第二步：" + "启用" + stringResource(
                        id = R.string.app_name
                    ),
                    color = Color(0xFF1A1A1A),
                    fontSize = 14.sp,
                )

                Icon(
                    modifier = Modifier.size(14.dp),
                    bitmap = ImageBitmap.imageResource(
                        id = if (PermissionManager.vm.isDefaultKeyboard) R.drawable.setting_finished else R.drawable.setting_right
                    ), contentDescription = null
                )
            }
            Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))
        }

        // MIUI开始才需要开启权限弹窗
        if (DeviceManager.isMIUI() && !PermissionManager.vm.isAllowAlertWindow) {
            // Tapping hands off to PermissionManager, which opens the permissions editor. The row
            // disappears once isAllowAlertWindow turns true.
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .clickable { PermissionManager.jumpToPermissionsEditorActivity(context) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "后台弹出界面",
                    color = Color(0xFF1A1A1A),
                    fontSize = 14.sp,
                )
                Icon(
                    modifier = Modifier.size(14.dp),
                    bitmap = ImageBitmap.imageResource(
                        id = if (PermissionManager.vm.isAllowAlertWindow) R.drawable.setting_finished else R.drawable.setting_right
                    ), contentDescription = null
                )
            }

            Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))
        }

        // Membership row. Its click handler runs two guards in a fixed order before it opens the
        // VIP screen.
        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {
                    // Users of class type 2 get no response from this row at all, not even the
                    // login alert, because this check comes before the login check.
                    if (AppState.vm.userInfo.user_class_type == 2) {
                        return@clickable
                    }

                    // The login flag is read from shared preferences on every tap, not cached.
                    // When the user is logged out, the handler only sets the shared alert flag and
                    // returns without navigating.
                    if (!getIsLogin(context.getSharedPrefs())) {
                        // 显示登录提示
                        AppState.vm.isShowLoginAlert = true
                        return@clickable
                    }
                    val intent = Intent(context, VIPActivity::class.java)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier
                    .padding(horizontal = 1.dp)
                    .width(16.dp)
                    .height(14.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.diamond),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "会员权益",
                color = primaryRedColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontStyle = FontStyle.Italic)
            )

            // A weighted spacer takes up the free width, pushing the expiry text and the arrow to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The expiry date appears only when the grade weight is positive. A weight of 0 or
            // less hides it and leaves just the arrow.
            if (AppState.vm.gradeInfo.weight > 0) {
                Text(
                    text = "到期时间:${AppState.vm.gradeInfo.getExprieTime()}",
                    color = Color(0xFF666666),
                    fontSize = 13.sp,
                    modifier = Modifier.padding(end = 7.dp)
                )
            }

            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(
                    id = R.drawable.setting_right
                ), contentDescription = null
            )
        }
        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {
                    // Opens the custom features screen directly, with no login or class-type
                    // check.
                    val intent = Intent(context, CustomTabBarAct::class.java)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                modifier = Modifier
                    .width(19.dp)
                    .height(19.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.icon_keyboard_custom_red),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(1.dp))
            Text(
                text = "定制特色化功能",
                color = primaryRedColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontStyle = FontStyle.Italic),
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(
                    id = R.drawable.setting_right
                ), contentDescription = null
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {
                    // Also opens its screen without any login check, unlike the rows below it.
                    val intent = Intent(context, AIAgentAct::class.java)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                modifier = Modifier
                    .width(17.dp)
                    .height(17.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.tab_chat_selected),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "AI智能体",
                color = primaryRedColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontStyle = FontStyle.Italic),
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(
                    id = R.drawable.setting_right
                ), contentDescription = null
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        // The scanner management row and its divider are emitted only when the user info has
        // is_scan set.
        if (AppState.vm.userInfo.is_scan) {
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .clickable {
                        // Even when is_scan is set, the tap still goes through the login check
                        // before the scanner screen opens.
                        if (!getIsLogin(context.getSharedPrefs())) {
                            // 显示登录提示
                            AppState.vm.isShowLoginAlert = true
                            return@clickable
                        }
                        val intent = Intent(context, ScannerManagerAct::class.java)
                        context.startActivity(intent)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                Image(
                    modifier = Modifier
                        .width(18.dp)
                        .height(18.dp),
                    bitmap = ImageBitmap.imageResource(id = R.drawable.scan),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "扫码枪管理",
                    color = Color(0xFF1A1A1A),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )

                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    modifier = Modifier.size(14.dp),
                    bitmap = ImageBitmap.imageResource(
                        id = R.drawable.setting_right
                    ), contentDescription = null
                )
            }
            Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clickable {
                    // Uses the same login guard as the other account-bound rows, then opens the
                    // team screen.
                    if (!getIsLogin(context.getSharedPrefs())) {
                        // 显示登录提示
                        AppState.vm.isShowLoginAlert = true
                        return@clickable
                    }
                    val intent = Intent(context, ReplyShareAct::class.java)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                modifier = Modifier
                    .width(18.dp)
                    .height(18.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.icon_note),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "团队成员管理",
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(
                    id = R.drawable.setting_right
                ), contentDescription = null
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {

                    // Same login guard, then opens the invitation rewards screen.
                    if (!getIsLogin(context.getSharedPrefs())) {
                        // 显示登录提示
                        AppState.vm.isShowLoginAlert = true
                        return@clickable
                    }

                    val intent = Intent(context, IncomeActivity::class.java)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                modifier = Modifier
                    .width(18.dp)
                    .height(12.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.gold_bar),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "邀请奖励",
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                contentDescription = null,
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {

                    // Same login guard, then opens the contacts screen.
                    if (!getIsLogin(context.getSharedPrefs())) {
                        // 显示登录提示
                        AppState.vm.isShowLoginAlert = true
                        return@clickable
                    }

                    val intent = Intent(context, UserInfoActivity::class.java)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                modifier = Modifier
                    .width(18.dp)
                    .height(18.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.people),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "人脉信息",
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                contentDescription = null,
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        // This row does not navigate. It only raises AppState.vm.isShowPCDialogAlert, and whatever
        // observes that flag shows the dialog.
        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable { AppState.vm.isShowPCDialogAlert = true },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.computer_green),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "PC端AI话术系统",
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                contentDescription = null,
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {
                    // 按用户类型打开不同的教程页
                    if (AppState.vm.userInfo.user_class_type == 2) {
                        // The tutorial page depends on user_class_type: type 2 opens the page with
                        // id 32, type 1 the page with id 33, and any other value, including unset
                        // ones, the page with id 30. ServerConfig.url builds the final address in
                        // each case, and all three open with the same title.
                        ProtocolAct.actionStart(
                            context,
                            "操作教程",
                            ServerConfig.url("http://www.service.example//index//NoticeApi//info?id=32")
                        )
                    } else if (AppState.vm.userInfo.user_class_type == 1) {
                        ProtocolAct.actionStart(
                            context,
                            "操作教程",
                            ServerConfig.url("http://www.service.example//index//NoticeApi//info?id=33")
                        )
                    } else {
                        ProtocolAct.actionStart(
                            context,
                            "操作教程",
                            ServerConfig.url("http://www.service.example//index//NoticeApi//info?id=30")
                        )
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "📖 操作教程",
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                contentDescription = null,
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {
                    // The skin, notices and settings rows open their screens directly, whether or
                    // not the user is logged in.
                    val intent = Intent(context, SkinAct::class.java)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "👕 键盘皮肤",
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                contentDescription = null,
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {
                    val intent = Intent(context, ArticleListAct::class.java)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "📢 通知公告",
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.setting_right),
                contentDescription = null,
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {
                    val intent = Intent(context, SettingsOtherAct::class.java)
                    context.startActivity(intent)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
                    .padding(top = 1.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.settings),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "系统设置",
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(
                    id = R.drawable.setting_right
                ), contentDescription = null
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .clickable {
                    // When logged out, this row shows the login alert like the others. Only a
                    // logged-in tap reaches AppState.logOut.
                    if (!getIsLogin(context.getSharedPrefs())) {
                        // 显示登录提示
                        AppState.vm.isShowLoginAlert = true
                        return@clickable
                    }
                    AppState.logOut(context)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                modifier = Modifier
                    .width(15.dp)
                    .height(14.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.setting_logout),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(4.dp))
            // The label is chosen from the login flag read while composing. It shows the logout
            // text when logged in and the not-logged-in text otherwise.
            Text(
                text = if (getIsLogin(context.getSharedPrefs())) "退出登录" else "未登录",
                color = Color(0xFF1A1A1A),
                fontSize = 14.sp,
            )

            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.size(14.dp),
                bitmap = ImageBitmap.imageResource(
                    id = R.drawable.setting_right
                ), contentDescription = null
            )
        }

        Divider(thickness = 0.5.dp, color = Color(0xFFE0E0E0))

        // The customer-service line is compiled in for every build but rendered only when the
        // Channel flag is on.
        if (Channel.ENABLE_CUSTOMER_SERVICE_COPY) {
            CustomerServiceText()
        }
    }

    // This is called once each time TabAccount enters composition, after the column has been
    // emitted. The callback is empty, so nothing here waits on its result.
    LaunchedEffect(Unit) {
        AppState.vm.getGradeInfo(context, {})
    }
}

/*
 * Builds a Compose registration screen that collects phone, password, username and a brand, checks
 * them in order and submits them through a Retrofit service. Field values and UI flags live in
 * remembered MutableState holders read and written through small private helpers, so each
 * keystroke recomposes the screen. The brand field is filled only by a picker overlay that appears
 * when a boolean flag is set. A success response schedules a delayed `onBackClick`, while a
 * failure re-enables the submit button. Two annotated-text composables put click targets on parts
 * of a sentence: one copies a contact id to the clipboard and the other logs the tapped item.
 */
package com.lansanex.xiaoguan.toc.activity

import android.util.Log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.base.ServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.model.Brand
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.tfColors
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.views.account.TocLoginActivity
import com.lansanex.xiaoguan.toc.utils.showToast

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Top-level screen body: `onBackClick` is called both by the toolbar arrow and, after a successful
 * registration, from the delayed timer, so the caller must be able to handle it from either path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterContent(onBackClick:() -> Unit) {

    // Passed nowhere below, so the column does not scroll with it.
    val verticalScrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Controls whether the brand picker overlay is composed; true shows it, and either picker
    // callback sets it back to false.
    val showBottomDrawState = remember { mutableStateOf(false) }

    val phoneState = remember { mutableStateOf("") }
    val pwdState = remember { mutableStateOf("") }
    val usernameState = remember { mutableStateOf("") }
    // Holds the whole chosen Brand object. The field shows its `name`, and submission uses its
    // `id`.
    val brandState = remember { mutableStateOf(Brand()) }
    // Set to true when a request is sent and used to disable the button, so repeated taps cannot
    // enqueue a second registration while one is in flight.
    val registeringState = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(title = {
                    Text(text = "注册")
                }, navigationIcon = {
                    IconButton(onClick = {
                        onBackClick.invoke()
                    }) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                }, colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = topBarBG,
                    navigationIconContentColor = topBarTitleColor,
                    titleContentColor = topBarTitleColor,
                )
                )
            }
        ) { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // Children are stacked with 12.dp gaps in this order: phone, password, username,
                // brand picker field, hint row, submit button and contact text.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {

                    // Value and updates both go through `phoneState`, so the field shows exactly
                    // what was last typed, with no filtering of non-digit input.
                    OutlinedTextField(
                        value = phoneOf(phoneState),
                        onValueChange = {
                            phoneState.setPhone(it)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = {
                            Text(text = "手机号")
                        },
                        leadingIcon = { Icon(imageVector = Icons.Default.Phone, contentDescription = null) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                        colors = tfColors()
                    )
                    // `PasswordVisualTransformation` only masks what is drawn; `pwdState` still
                    // holds the plain text that is sent to `register`.
                    OutlinedTextField(
                        value = pwdOf(pwdState),
                        onValueChange = {
                            pwdState.setPwd(it)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = {
                            Text(text = "密码")
                        },
                        leadingIcon = { Icon(imageVector = Icons.Default.Lock, contentDescription = null) },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        colors = tfColors()
                    )

                    OutlinedTextField(
                        value = usernameOf(usernameState),
                        onValueChange = {
                            usernameState.setUsername(it)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = {
                            Text(text = "用户名")
                        },
                        leadingIcon = { Icon(
                            painter = painterResource(id = R.drawable.icon_user)
                            , contentDescription = null) },
                        singleLine = true,
                        colors = tfColors()
                    )

                    // Read-only with an empty `onValueChange`, so typing cannot change it; its
                    // text comes only from `brandState`, which the picker callback replaces.
                    OutlinedTextField(
                        value =brandState.value.name,
                        onValueChange = {

                        },
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        placeholder = {
                            Text(text = "选择品牌 " )

                        },
                        leadingIcon = { Icon(imageVector = Icons.Default.Face, contentDescription = null) },
                        trailingIcon = { IconButton(
                            onClick = {
                                Log.d(TocLoginActivity.TAG,"点击了")
                                showBottomDrawState.setBottomDrawShown(true)
                            }
                        ) {
                            // Only this trailing icon opens the picker; tapping the text area of
                            // the field does nothing.
                            Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null)
                        } },
                        singleLine = true,
                        colors = tfColors()
                    )

                    // Static hint row drawn in a fixed red-orange tint; it does not react to any
                    // state.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(bitmap = ImageBitmap.imageResource(id = R.drawable.icon_exclamation),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = Color(0xFFEE4F2E)
                        )
                        Text(text = "建议填写真实姓名，以生成定制话术文案"
                            , color = Color(0xFFEE4F2E)
                            , fontSize = 13.sp)
                    }

                    // Checks run in a fixed order and stop at the first gap, so only one toast
                    // appears. For example, with a phone entered but no password or username, only
                    // the password prompt is shown.
                    Button(
                        onClick = {
                            val phone = phoneOf(phoneState)
                            val pwd = pwdOf(pwdState)
                            val username = usernameOf(usernameState)
                            if (phone.isEmpty()) {
                                context.showToast("请输入手机号")
                            } else if (pwd.isEmpty()) {
                                context.showToast("请输入密码")
                            } else if (username.isEmpty()) {
                                context.showToast("请输入用户名")
                            } else if (brandState.value.id == 0) {
                                context.showToast("请选择品牌")
                            } else {
                                // Set before the request is enqueued, so the button is already
                                // disabled when the callback arrives.
                                registeringState.value = true
                                // Arguments go to `register` in the order username, phone,
                                // password, brand id; `enqueue` makes the call asynchronous and
                                // the result arrives in one of the two overrides below.
                                ServiceCreator.create(IndexService::class.java)
                                    .register(
                                        username, phone, pwd, brandState.value.id
                                    ).enqueue(object : Callback<NetBaseResponse<String>> {
                                        override fun onResponse(
                                            call: Call<NetBaseResponse<String>>,
                                            response: Response<NetBaseResponse<String>>
                                        ) {
                                            // Only a parsed body with `code` 1 counts as success.
                                            // A null body or any other code, for example an HTTP
                                            // error, falls into the else branch.
                                            if (response.body()?.code == 1) {
                                                Log.d(TocLoginActivity.TAG, "注册成功:${response.body()?.message}")
                                                context.showToast(response.body()?.message)
                                                // 延时 2 秒后回到主线程返回上一页
                                                val timer = Timer()
                                                // Single run after 2000 ms. `registeringState` is
                                                // left true on this path, so the button stays
                                                // disabled until the screen is left.
                                                timer.schedule(object : TimerTask() {
                                                    override fun run() {
                                                        // Cancelling inside the one-shot task lets the
                                                        // Timer's thread end once this run returns.
                                                        timer.cancel()
                                                        // The task body runs on the Timer's own thread. A
                                                        // fresh MainScope moves `onBackClick` onto the main
                                                        // dispatcher and is cancelled right after it, so
                                                        // nothing else can be launched in it.
                                                        val mainScope = MainScope()
                                                        mainScope.launch {
                                                            onBackClick.invoke()
                                                            mainScope.cancel()
                                                        }
                                                    }
                                                },2000)
                                            } else {
                                                Log.d(TocLoginActivity.TAG, "注册失败:${response.body()?.message}")
                                                // Resetting the flag re-enables the button so the
                                                // user can correct the input and submit again.
                                                registeringState.value = false
                                                context.showToast(response.body()?.message)
                                            }
                                        }

                                        // Called when the request could not complete, for example
                                        // on a network error, as opposed to a server reply with a
                                        // non-1 code.
                                        override fun onFailure(
                                            call: Call<NetBaseResponse<String>>,
                                            t: Throwable
                                        ) {
                                            Log.d(TocLoginActivity.TAG, "注册失败:${t.message}")
                                            registeringState.value = false
                                            // An exception with no message gives a toast with
                                            // empty text.
                                            context.showToast(t.message?:"")
                                        }

                                    })

                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !registeringState.value,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
                    ) {
                        Text(text = "注册", modifier = Modifier.padding(vertical = 5.dp))
                    }

                    // Contact line with a copy target, shown below the submit button.
                    RegisterDescText()
                }
            }
        }
        // Placed after the Scaffold inside the outer Box, so the picker is drawn on top of the
        // whole screen rather than inside the column.
        if (showBottomDrawState.isBottomDrawShown()) {
            // Receives the current brand id plus two callbacks: the first gets the chosen Brand,
            // and the second only closes the picker.
            SelectedBrandCompose(brandState.value.id,{
                // Replacing the whole Brand updates both the field text and the id checked at
                // submit time.
                brandState.value = it
                showBottomDrawState.setBottomDrawShown(false)
            },{
                showBottomDrawState.setBottomDrawShown(false)
            })
        }
    }
}

/**
 * Named wrappers over the picker flag's `value`. Reading through `isBottomDrawShown` during
 * composition still subscribes the screen to changes.
 */
private fun MutableState<Boolean>.setBottomDrawShown(b:Boolean) { value = b }
private fun MutableState<Boolean>.isBottomDrawShown(): Boolean { return value }


/**
 * All three getters return `value` unchanged. The separate names only mark which field a state
 * belongs to.
 */
private fun phoneOf(stateValue:MutableState<String>): String { return stateValue.value }
private fun pwdOf(stateValue:MutableState<String>): String { return stateValue.value }
private fun usernameOf(stateValue:MutableState<String>): String { return stateValue.value }

/**
 * The setters store the raw text with no trimming or validation, which is left to the submit
 * checks.
 */
private fun MutableState<String>.setPhone(s:String) { value = s }
private fun MutableState<String>.setPwd(s:String) { value = s }
private fun MutableState<String>.setUsername(s:String) { value = s }


/**
 * Preview renders the theme wrapper with empty content, so the register screen itself does not
 * appear in it.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ScaffoldPreview() {
    YiBoInputMethodTheme {
    }
}



// 点击“复制”时把客服微信号写入剪贴板
@Composable
fun RegisterDescText(){
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // The first segment is plain styled text. Only the part between `pushStringAnnotation` and
    // `pop` carries the "tag1" annotation and so responds to clicks.
    val annotatedString = buildAnnotatedString {
        // `stringResource` inserts the app name at composition time, so the sentence follows the
        // current locale's resource.
        append(AnnotatedString("若您有注销账号或开通${stringResource(id = R.string.app_name)}会员的需求，请加客服微信：service_demo_001 ",
            spanStyle = SpanStyle(
                color = primaryColor,
                fontSize = 13.sp,
            )
            ))
        // The annotation value, not the visible " 复制 " label, is what gets copied. The id must be
        // kept in step with the one written in the sentence above.
        pushStringAnnotation(tag = "tag1",annotation = "service_demo_001")
        withStyle(
            style = SpanStyle(
                color = primaryColor,
                fontSize = 13.sp,
                background = primaryColor.copy(alpha = 0.2f)
            )
        ) {
            append(" 复制 ")
        }
        // Closes the annotated range so that nothing appended later would become clickable.
        pop()
    }
    // `ClickableText` passes the tapped character offset. Querying annotations from that offset to
    // itself returns only those covering it, so tapping the plain sentence finds none and does
    // nothing.
    ClickableText(text = annotatedString, onClick = {
        listOf("tag1").forEach { tag ->
            annotatedString.getStringAnnotations(tag, it, it)
                .firstOrNull()?.let { range ->
                    Log.d(TocLoginActivity.TAG,"点击复制->${range.item}")
                    // Replaces the clipboard contents with the annotation item as plain text.
                    clipboardManager.setText(AnnotatedString(range.item))
                    context.showToast("复制成功")
                }
        }
    })
}

/**
 * Builds a consent sentence with three underlined, bold blue links. Each link is marked by a
 * push/pop pair, and a tap logs the text stored in that link's annotation.
 */
@Composable
fun MyText(){
    val annotatedString = buildAnnotatedString {
        append("登录即表明同意")
        // 可点击区间开始
        pushStringAnnotation(tag = "tag1", annotation = "隐私条款1：https://www.xxx1.com")
        withStyle(style = SpanStyle(color = Color.Blue, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
            append("中国移动认证服务条款")
        }
        // 可点击区间结束
        pop()
        // Plain connector text appended outside any annotation, so tapping it matches nothing.
        append("以及")
        pushStringAnnotation(tag = "tag2", annotation = "隐私条款2：https://www.xxx2.com")
        withStyle(
            style = SpanStyle(
                color = Color.Blue,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("用户协议")
        }
        pop()
        append("和")
        // Reuses "tag1", so the first and third links share a tag and are told apart only by their
        // annotation strings.
        pushStringAnnotation(tag = "tag1", annotation = "隐私条款3：https://www.xxx3.com")
        withStyle(
            style = SpanStyle(
                color = Color.Blue,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("隐私政策")
        }
        pop()
    }
    // For a tapped offset, each listed tag is queried, and the first match for that tag is logged.
    // Overlapping ranges would each be logged once per tag.
    ClickableText(text = annotatedString, onClick = {
        listOf("tag1","tag2","tag3").forEach { tag ->
            annotatedString.getStringAnnotations(tag, it, it)
                .firstOrNull()?.let { range ->
                    Log.d("demo_user", range.item)
                }
        }
    })
}

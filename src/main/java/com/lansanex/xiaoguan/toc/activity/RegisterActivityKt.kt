/*
 * Builds a Compose registration screen where the phone, password, user name and chosen brand are
 * kept in remembered state and validated in order when the register button is pressed. Only when
 * every check passes is a Retrofit register request enqueued, and its callbacks report the result
 * with toasts. On success, `onBackClick` runs about two seconds later. The brand field cannot be
 * typed into; a picker drawn over the whole screen sets it instead. Two clickable annotated texts
 * use string annotations placed on spans to decide what a tap does: one logs the tapped link's
 * annotation, the other copies an account name to the clipboard.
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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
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
import com.lansanex.xiaoguan.toc.components.SelectedBrandCompose
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.base.ServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.model.Brand
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.tfColors
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

/**
 * Renders a consent sentence whose linked phrases carry string annotations. A tap is resolved by
 * looking up, at the tapped character offset, the annotations under each tag in `TAGS` and logging
 * every match.
 */
@Composable
fun MyText() {
    // Each link is built with the same three steps: push an annotation, append the styled phrase,
    // then pop. The annotation therefore spans exactly the characters of that phrase and no
    // others.
    val annotatedText = buildAnnotatedString {
        val str1 = "登录即表明同意"
        append(str1)
        val tag1 = "中国移动认证服务条款"
        val tag1_url = "隐私条款1：https://www.xxx1.com"
        pushStringAnnotation(tag = "tag1", annotation = tag1_url)
        withStyle(SpanStyle(color = Color.Blue, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
            append(tag1)
        }
        // Without this pop, the annotation would stay open and also cover the plain text appended
        // after it, so taps on that text would match it too.
        pop()
        append("以及")
        val tag2 = "用户协议"
        val tag2_url = "隐私条款2：https://www.xxx2.com"
        pushStringAnnotation(tag = "tag2", annotation = tag2_url)
        withStyle(SpanStyle(color = Color.Blue, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
            append(tag2)
        }
        pop()
        append("和")
        val tag3 = "隐私政策"
        val tag3_url = "隐私条款3：https://www.xxx3.com"
        pushStringAnnotation(tag = "tag1", annotation = tag3_url)
        withStyle(SpanStyle(color = Color.Blue, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
            append(tag3)
        }
        pop()
    }
    // The tags checked on a tap. A tag absent from the built text yields an empty list and logs
    // nothing.
    val TAGS = listOf("tag1", "tag2", "tag3")
    // `getStringAnnotations(tag, offset, offset)` returns the annotations of that tag covering the
    // tapped offset. `firstOrNull` takes one per tag, and taps on plain text find none, so they do
    // nothing.
    ClickableText(
        text = annotatedText,
        onClick = { offset ->
            TAGS.forEach { tag ->
                annotatedText.getStringAnnotations(tag, offset, offset)
                    .firstOrNull()?.let { result ->
                        // 业务逻辑处理
                        Log.d("xige", result.item)
                    }
            }
        })
}

/**
 * Preview of the registration screen in the app theme. The back action is an empty lambda, so
 * pressing back in the preview has no effect.
 */
@Composable
@Preview(showBackground = true)
fun ScaffoldPreview() {
    YiBoInputMethodTheme {
        RegisterContent { }
    }

}

/**
 * `onBackClick` serves two purposes: it is the top-bar back action, and it is called again after a
 * successful registration to leave the screen. All field values live in `remember` state, so they
 * survive recomposition but not leaving the composition.
 */
@Composable
fun RegisterContent(onBackClick: () -> Unit) {
    val scrollState = rememberScrollState()
    val rememberCoroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Controls whether the brand picker overlay is composed. It is set to true by the trailing
    // icon and cleared by both picker callbacks.
    var showBottomDraw by remember {
        mutableStateOf(false)
    }
    var phone by remember {
        mutableStateOf("")
    }
    var pwd by remember {
        mutableStateOf("")
    }
    var username by remember {
        mutableStateOf("")
    }
    // The chosen brand. The picker callback is its only setter. Its `id` decides whether
    // registration may proceed, and its `name` is what the brand field displays.
    var brand by remember {
        mutableStateOf(Brand())
    }
    // The outer `Box` lets the picker, composed after the `Scaffold`, be drawn over the whole
    // page, top bar included.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = {

                    },
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Localized description"
                            )
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = topBarBG,
                        navigationIconContentColor = topBarTitleColor,
                        titleContentColor = topBarTitleColor,
                    )
                )
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // `spacedBy(12.dp)` puts equal gaps between the fields, the hint row, the button
                // and the footer text.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The phone value is stored as typed. Only emptiness is checked before
                    // sending; `KeyboardType.Phone` picks the keyboard but does not limit what can
                    // be entered.
                    OutlinedTextField(
                        value = phone,
                        colors = tfColors(),
                        onValueChange = {
                            phone = it
                        },
                        placeholder = {
                            Text(text = "请输入手机号")
                        },
                        leadingIcon = {
                            Icon(Icons.Filled.Phone, contentDescription = null)
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone
                        ),
                        singleLine = true,
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                    // `PasswordVisualTransformation` masks only what is displayed. `pwd` holds the
                    // plain text that is sent in the request.
                    OutlinedTextField(
                        value = pwd,
                        colors = tfColors(),
                        onValueChange = {
                            pwd = it
                        },
                        placeholder = {
                            Text(text = "请输入密码")
                        },
                        leadingIcon = {
                            Icon(Icons.Filled.Lock, contentDescription = null)
                        },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password
                        ),
                        singleLine = true,
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = username,
                        colors = tfColors(),
                        onValueChange = {
                            username = it
                        },
                        placeholder = {
                            Text(text = "请输入用户名")
                        },
                        leadingIcon = {
                            Icon(Icons.Filled.Person, contentDescription = null)
                        },
                        singleLine = true,
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                    // The field is disabled and read-only with an empty `onValueChange`, so its
                    // text never changes from typing. It always shows `brand.name`, and the only
                    // path that sets `showBottomDraw` is the trailing icon button's click.
                    OutlinedTextField(
                        value = brand.name,
                        colors = tfColors(),
                        onValueChange = {

                        },
                        placeholder = {
                            Text(text = "请选择品牌")
                        },
                        leadingIcon = {
                            Icon(Icons.Filled.ShoppingCart, contentDescription = null)
                        },
                        trailingIcon = {
                            IconButton(
                                onClick = {
                                    Log.d(RegisterActivity.TAG, "点击了")
                                    showBottomDraw = true
                                },
                                content = {
                                })
                        },
                        enabled = false,
                        readOnly = true,
                        singleLine = true,
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                    // A hint row below the fields, made of a small warning icon and a line of text
                    // in the same colour.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            ImageBitmap.imageResource(R.drawable.icon_exclamation),
                            contentDescription = null,
                            tint = Color(0xFFEE4F2E),
                            modifier = Modifier.size(14.dp)
                        )
                        Text(
                            text = "建议填写真实姓名，以生成定制话术文案",
                            fontSize = 13.sp,
                            color = Color(0xFFEE4F2E),
                        )
                    }

                    // The checks run in a fixed order: phone, password, user name, brand. Only the
                    // first failing check shows a toast, so with every field empty the user sees
                    // only the phone prompt. A brand `id` of 0 counts as no brand chosen.
                    Button(
                        onClick = {
                            // 进行注册请求
                            if (phone.isNotEmpty()) {
                                if (pwd.isNotEmpty()) {
                                    if (username.isNotEmpty()) {
                                        if (brand.id != 0) {
                                            // A new service is created on each click and the call
                                            // is enqueued asynchronously. Pressing the button
                                            // again before a reply arrives sends another request.
                                            ServiceCreator.create(IndexService::class.java)
                                                .register(
                                                    name = username,
                                                    mobile = phone,
                                                    password = pwd,
                                                    brandId = brand.id
                                                ).enqueue(object : Callback<NetBaseResponse<String>> {
                                                    // Covers network or conversion errors that produce
                                                    // no response. A null exception message is shown as
                                                    // an empty toast.
                                                    override fun onFailure(
                                                        call: Call<NetBaseResponse<String>>,
                                                        t: Throwable
                                                    ) {
                                                        Log.d(RegisterActivity.TAG, "注册失败:${t.message}")
                                                        showToast(context, t.message ?: "")
                                                    }

                                                    // A reply with an HTTP error status also lands here,
                                                    // with a null `body()`. `code` is then null, so it
                                                    // takes the failure branch.
                                                    override fun onResponse(
                                                        call: Call<NetBaseResponse<String>>,
                                                        response: Response<NetBaseResponse<String>>
                                                    ) {
                                                        // Only `code == 1` counts as success. Any other
                                                        // value, and a null body, goes to the else branch,
                                                        // which shows the server's message.
                                                        val code = response.body()?.code
                                                        if (code == 1) {
                                                            // 成功
                                                            Log.d(
                                                                RegisterActivity.TAG,
                                                                "注册成功:${response.body()?.message}"
                                                            )
                                                            showToast(context, response.body()?.message)
                                                            // 两秒后关闭当前页面
                                                            val timer = Timer()
                                                            // `TimerTask.run` executes on the `Timer`'s own
                                                            // background thread, 2000 ms after scheduling, not
                                                            // on the UI thread.
                                                            timer.schedule(object : TimerTask() {
                                                                override fun run() {
                                                                    // Cancelling inside the one-shot task ends the
                                                                    // `Timer` thread once this run finishes, so no idle
                                                                    // timer thread is left behind.
                                                                    timer.cancel()
                                                                    // `MainScope` dispatches to the main thread, so the
                                                                    // navigation in `onBackClick` runs there rather than
                                                                    // on the timer thread.
                                                                    MainScope().launch {
                                                                        // 在主线程中执行操作
                                                                        onBackClick()
                                                                    }
                                                                }
                                                            }, 2000L)
                                                        } else {
                                                            // 报错
                                                            Log.d(
                                                                RegisterActivity.TAG,
                                                                "注册失败:${response.body()?.message}"
                                                            )
                                                            // A body with no message passes null to `showToast`.
                                                            showToast(context, response.body()?.message)
                                                        }
                                                    }
                                                })
                                        } else {
                                            showToast(context, "请选择品牌")
                                        }
                                    } else {
                                        showToast(context, "请输入用户名")
                                    }
                                } else {
                                    showToast(context, "请输入密码")
                                }
                            } else {
                                showToast(context, "请输入手机号")
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = primaryColor
                        ),
                    ) {
                        Text(text = "注册")
                    }
                    RegisterDescText()
                }
            }
        }

        // The picker is composed only while the flag is true. Both callbacks clear the flag, so
        // choosing a brand or dismissing removes it.
        if (showBottomDraw) {
            // The current `brand.id` is passed in, and a selection replaces the whole `brand`
            // object, which updates both the field text and the check before sending.
            SelectedBrandCompose(brand.id, onItemSelected = {
                brand = it
                showBottomDraw = false
            }, onDismissRequested = {
                showBottomDraw = false
            })
        }
    }
}

/**
 * Footer text with a tappable copy span. The account name is shown in the sentence and also stored
 * as the annotation value.
 */
@Preview(showBackground = true)
@Composable
fun RegisterDescText() {

    val context = LocalContext.current
    // 获取当前的剪贴板管理器实例
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    // Only the copy span gets an annotation. Taps on the leading sentence, which includes the
    // account name itself, find no annotation and do nothing.
    val annotatedText = buildAnnotatedString {
        val str1 =
            AnnotatedString("若您有注销账号或开通${stringResource(id = R.string.app_name)}会员的需求，请加客服微信：service_account_01 ",
                SpanStyle(color = primaryColor, fontSize = 13.sp)
            )
        append(str1)
        val tag1 = "service_account_01"
        // The annotation value is the plain account name, with no surrounding spaces. That value,
        // not the span's visible text, is what gets copied.
        pushStringAnnotation(tag = "tag1", annotation = tag1)
        withStyle(SpanStyle(color = primaryColor, fontSize = 13.sp, background = primaryColor.copy(alpha = 0.2f))) {
            append(" 复制 ")
        }
        pop()
    }
    val tags = listOf("tag1")
    // The same offset lookup as in `MyText`: the tapped character offset is matched against the
    // annotations under each tag in the list.
    ClickableText(
        text = annotatedText,
        onClick = { offset ->
            tags.forEach { tag ->
                annotatedText
                    .getStringAnnotations(tag, offset, offset)
                    .firstOrNull()?.let { result ->
                        // 业务逻辑处理
                        Log.d(RegisterActivity.TAG, "点击复制->" + result.item)
                        // Replaces the clipboard's current content with the account name and then
                        // confirms with a toast.
                        clipboardManager.setText(AnnotatedString(result.item))
                        showToast(context, "复制成功")
                    }
            }
        })

}

/*
 * Shows a registration screen built with Compose, hosted by TocLoginActivity and also previewable
 * without it. TocRegisterContent keeps the screen state (two text states, a checked flag and a
 * seconds counter) and runs a once-per-second ticker on the counter. It passes that state to
 * TocRegisterPaddingLambda, which builds the body inside the scaffold padding. UserGuide draws an
 * agreement sentence whose two styled phrases open ProtocolAct when tapped.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.MyTopAppBar
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class TocLoginActivity : BaseComponentActivity() {
    companion object {
        val TAG = "RegisterActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YiBoInputMethodTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    TocRegisterContent(onBackClick = { finish() })
                }
            }
        }
    }
}

@Composable
fun TocRegisterContent(
    isShowTopBar: Boolean = true,
    onBackClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // The state objects themselves are handed to the body below, not their values, so the body can
    // both read and write them. remember keeps them across recompositions.
    val phoneState = remember { mutableStateOf("") }
    val verifyCodeState = remember { mutableStateOf("") }
    // Split into a value and a setter. The value is read once per recomposition, and calling the
    // setter schedules a new recomposition.
    val (isChecked, setIsChecked) = remember { mutableStateOf(false) }
    val remainSecondState = remember { mutableStateOf(0) }
    var remainSecond by remainSecondState

    // Ticks the verification-code countdown once per second
    LaunchedEffect(Unit) {
        // The loop never exits by itself. It ends only when LaunchedEffect cancels the coroutine
        // at the suspended delay, which happens when this composable leaves composition. Keyed on
        // Unit, it starts once and is not restarted by recomposition.
        while (true) {
            delay(1.seconds)
            // A negative value is set back to zero instead of being lowered further.
            if (remainSecond < 0) {
                remainSecond = 0
            } else {
                remainSecond--
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                if (isShowTopBar) {
                    MyTopAppBar("注册", onBackClick = onBackClick)
                }
            }
        ) { paddingValues ->
            TocRegisterPaddingLambda(
                context, onBackClick, isChecked, phoneState, verifyCodeState, remainSecondState, setIsChecked
            )(paddingValues)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun UserGuide() {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    val text = buildAnnotatedString {
        append(AnnotatedString(text = "我已阅读并同意", spanStyle = SpanStyle(color = Color(0xFF666666), fontSize = 13.sp)))
        // The annotation tag is the same as the visible phrase. The click handler finds
        // annotations by these same tags, so a tag changed here must also change in clickAble.
        pushStringAnnotation("用户协议", "http://www.app.example//index//NoticeApi//info?id=20")
        withStyle(
            SpanStyle(
                color = primaryColor,
                fontSize = 13.sp,
            )
        ) {
            append(text = "用户协议")
        }
        // pop closes the range opened by pushStringAnnotation, so the plain text that follows
        // carries no link.
        pop()
        append(AnnotatedString("和", SpanStyle(color = Color(0xFF666666), 13.sp)))
        pushStringAnnotation("隐私政策", "http://www.app.example//index//NoticeApi//info?id=21")
        withStyle(
            SpanStyle(
                color = primaryColor,
                fontSize = 13.sp,
            )
        ) {
            append(text = "隐私政策")
        }
        pop()
    }
    val clickAble = listOf("用户协议", "隐私政策")
    ClickableText(
        text = text
    ) { offset ->
        clickAble.forEach { key ->
            text.getStringAnnotations(key, offset, offset).firstOrNull()?.let {
                ProtocolAct.actionStart(context, it.tag, it.item)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TocRegisterPreview() {
    YiBoInputMethodTheme {
        // Uses the default top bar with no back callback, so the preview needs no activity.
        TocRegisterContent()
    }
}

/*
 * Draws the skin screen's top bar: a row with an optional back button and a text button labelled
 * 清空 that clears the chosen skin. Each button hides the soft keyboard first. Clearing passes a
 * null skin URL to setSkinUrl, using the shared preferences from getSharedPrefs. It then shows a
 * toast and empties the view model's inputText.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setSkinUrl
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun SkinTopAppBarContent(
    isShowBackBtn: Boolean,
    keyboard: SoftwareKeyboardController?,
    context: Context,
    vm: SkinActViewModel,
    onBackClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (isShowBackBtn) {
            // Box gets 12dp horizontal padding and an 8 by 15dp size, and the IconButton fills it,
            // so the whole box is the tap target.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(12.dp, 0.dp)
                    .size(8.dp, 15.dp)

            ) {
                IconButton(onClick = {
                    hideKeyboardAndGoBack(keyboard, onBackClick)

                }, modifier = Modifier.fillMaxSize()) {  // 使用 Modifier.fillMaxSize() 使按钮填满整个 Box

                }
            }

        }
        // The button's content color is blue, but the Text sets black explicitly, so the label
        // shows black.
        TextButton(onClick = {
            resetSkin(keyboard, context, vm)
        },
            colors = ButtonDefaults.textButtonColors(contentColor = Color.Blue))
        {
            Text(text = "清空",
                fontWeight = FontWeight.Normal,
                color = Color.Black,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                letterSpacing = 0.65.sp
            )
        }
    }
}
/**
 * Hides the keyboard before calling onBackClick; a null keyboard or a null callback is simply
 * skipped.
 */
private fun hideKeyboardAndGoBack(keyboard: SoftwareKeyboardController?, onBackClick: (() -> Unit)?) {
    keyboard?.hide()

    onBackClick?.invoke()
}

/**
 * The toast is shown right after setSkinUrl is called, without checking any result.
 */
private fun resetSkin(keyboard: SoftwareKeyboardController?, context:Context, vm: SkinActViewModel) {
    keyboard?.hide()
    val sp = getSharedPrefs(context)
    setSkinUrl(sp,null)
    showToast(context, "设置成功")
    // The second hide and the inputText reset run in a GlobalScope coroutine, which is not tied to
    // this screen's lifecycle and can finish after the screen is gone.
    GlobalScope.launch {
        keyboard?.hide()
        vm.inputText = ""
    }
}

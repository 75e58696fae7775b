/*
 * Draws a fixed 40dp-high, center-aligned Material 3 top bar with a bold title, an optional back
 * button on the left and an optional bold text button on the right. Each button appears only when
 * its flags allow it, and clicks go to the callbacks supplied by the caller.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    YiBoInputMethodTheme {

    }
}

/**
 * Both callbacks default to null. The back button still shows with a null onBackClick, but tapping
 * it does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyTopAppBar(
    title: String,
    isShowBackBtn: Boolean = true,
    onBackClick: (() -> Unit)? = null,
    isShowRightBtn: Boolean = false,
    rightTitle: String? = null,
    onRightClick: (() -> Unit)? = null
) {
    // The bar background, the navigation icon and the title slot take their colors from the theme
    // values set in colors at the end of this call.
    CenterAlignedTopAppBar(
        title = {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        start = 72.dp,
                        end = 72.dp,
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The Text sets its own fixed color, so the titleContentColor given in colors does
                // not reach it.
                Text(
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        },
        modifier = Modifier.height(40.dp),
        navigationIcon = {
            if (isShowBackBtn) {
                // 12dp of padding on each side of an 8dp-wide area gives a back button slot about
                // 32dp wide.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(
                            horizontal = 12.dp,
                        )
                        .size(width = 8.dp, height = 15.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon drawing is supplied by topAppBarBackIcon, and the button fills the
                    // small Box around it.
                    IconButton(
                        onClick = { onBackClick?.invoke() },
                        modifier = Modifier.fillMaxSize(),
                        content = topAppBarBackIcon
                    )
                }
            }
        },
        actions = {
            if (isShowRightBtn && rightTitle != null && onRightClick != null) {
                // This button renders only when isShowRightBtn is true and both rightTitle and
                // onRightClick are non-null. If either is null, the button is hidden even when the
                // flag is set.
                TextButton(
                    onClick = onRightClick,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = Color.Blue
                    )
                ) {
                    // Blue comes from contentColor in the colors above, not from this Text.
                    Text(text = rightTitle, fontWeight = FontWeight.Bold)
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = topBarBG,
            navigationIconContentColor = topBarTitleColor,
            titleContentColor = topBarTitleColor
        )
    )
}

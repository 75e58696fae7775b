/*
 * Draws a toast-style message as an overlay: a translucent black layer fills the space it is given
 * and centres a rounded card holding the text. The layer also takes every tap, so the content
 * behind it cannot be used while it shows. The caller controls where it appears and how long it
 * stays by where and whether it composes ToastV.
 */
package com.lansanex.xiaoguan.toc.toc.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme

@Preview(showBackground = true)
@Composable
fun CustomToastViewPreview() {
    YiBoInputMethodTheme {
        ToastV()
    }
}

@Composable
fun ToastV(modifier: Modifier = Modifier, text:String = "提示语") {
    val context = LocalContext.current
    val fillColor = colorResource(R.color.colorF5F5F5)

    // The caller's modifier comes before fillMaxSize, so any size limits it sets cap how far the
    // dimmed layer can grow.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.2f))
            .clickable { }, // swallow clicks so they don't reach the content behind the toast
        contentAlignment = Alignment.Center
    ) {
        // The card is as large as its text, and clipping before background keeps the fill inside
        // the rounded corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp)) // Apply rounded corners here
                .background(fillColor),

            contentAlignment = Alignment.TopStart
        ) {
            // Centring only moves wrapped lines within the text's own width, because the card
            // sizes itself to the text.
            Text(
                text = text,
                modifier = Modifier.padding(20.dp),
                color = Color(0xFF666666),
                fontSize = 15.sp, // 修改字体大小
                textAlign = TextAlign.Center, // Set text to be centered horizontally
            )
        }
    }
}

/*
 * Composable that draws a Base64-encoded image at a fixed width and height.
 * ContentScale.FillBounds stretches the image to both sizes, so its aspect ratio is not kept. When
 * the string fails to decode, nothing is emitted and no placeholder takes its place.
 */
@file:JvmName("PhotoManagerKt")

package com.lansanex.xiaoguan.toc.managers

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

@Composable
fun ImageFromBase64(base64String: String, width: Dp, height: Dp) {
    val bitmap: Bitmap? = PhotoManager.bitmapFromBase64(base64String)
    if (bitmap != null) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.width(width).height(height)
        )
    }
}

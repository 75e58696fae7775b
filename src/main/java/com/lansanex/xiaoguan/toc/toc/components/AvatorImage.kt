/*
 * Shows a user avatar: a bundled placeholder bitmap is drawn centered at imageSize, and when a url
 * is given a Glide-loaded image of the same size is drawn over it, center-cropped and clipped to a
 * circle.
 */
package com.lansanex.xiaoguan.toc.toc.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.lansanex.xiaoguan.toc.R

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AvatorImage(modifier: Modifier = Modifier, url: String?, imageSize: Dp) {
    Box(modifier=modifier) {
        // The placeholder is drawn first and is not clipped, so it stays visible beneath the
        // remote image while it loads or if loading fails.
        Image(
            bitmap = ImageBitmap.imageResource(R.drawable.user_avator),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(imageSize),
        )
        // Null, empty and whitespace-only urls skip Glide entirely, leaving only the placeholder.
        if(!url.isNullOrBlank()){
            GlideImage(
                model = url,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(imageSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    }
}

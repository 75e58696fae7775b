/*
 * Holds one shared composable lambda that draws the nav_back drawable as an Icon.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import com.lansanex.xiaoguan.toc.R

object ComposableSingletonsReplyShareActKt {
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            bitmap = ImageBitmap.imageResource(id = R.drawable.nav_back),
            contentDescription = null
        )
    }
}

/*
 * Draws the nav_back drawable, loaded as an ImageBitmap, inside a Material3 Icon.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import com.lansanex.xiaoguan.toc.R

/**
 * 为 CustomTabBarAct 提供的 Back Icon
 */
@Composable
fun CustomTabBarActBackIcon() {
    // Icon tints the bitmap with the current content color by default; a null contentDescription
    // marks it decorative for accessibility.
    Icon(
        bitmap = ImageBitmap.imageResource(id = R.drawable.nav_back),
        contentDescription = null
    )
}

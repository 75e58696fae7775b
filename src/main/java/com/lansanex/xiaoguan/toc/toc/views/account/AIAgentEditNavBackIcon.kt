/*
 * Draws the nav_back drawable as a Material icon with no content description, so accessibility
 * services skip it.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import com.lansanex.xiaoguan.toc.R

@Composable
private fun AIAgentEditNavBackIcon() {
    // The default tint takes the current content colour.
    Icon(
        bitmap = ImageBitmap.imageResource(R.drawable.nav_back),
        contentDescription = null,
    )
}

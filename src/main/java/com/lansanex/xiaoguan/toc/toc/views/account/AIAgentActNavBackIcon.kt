/*
 * Shows the nav_back drawable as a Material icon without a content description, so screen readers
 * pass over it.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import com.lansanex.xiaoguan.toc.R

@Composable
private fun AIAgentActNavBackIcon() {
    // Icon tints the bitmap with the current content colour by default.
    Icon(
        bitmap = ImageBitmap.imageResource(R.drawable.nav_back),
        contentDescription = null,
    )
}

/*
 * Private composable that draws the nav_back bitmap as a Material Icon without a content
 * description.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import com.lansanex.xiaoguan.toc.R

@Composable
private fun ReplyShareActNavIcon() {
    // Icon tints the bitmap with the current content colour by default.
    Icon(ImageBitmap.imageResource(R.drawable.nav_back), contentDescription = null)
}

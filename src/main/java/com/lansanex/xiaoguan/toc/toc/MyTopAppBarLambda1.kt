/*
 * Draws the nav_back drawable as an icon; contentDescription is null, so accessibility services
 * get no label for it.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.graphics.ImageBitmap
import com.lansanex.xiaoguan.toc.R

object MyTopAppBarLambda1 {
    @Composable
    fun invoke() {
        Icon(bitmap = ImageBitmap.imageResource(id = R.drawable.nav_back),
            contentDescription = null)
    }
}

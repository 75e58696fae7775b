/*
 * Provides a back-arrow icon lambda and a lambda that shows MyTopAppBar with a fixed title, a
 * right-hand title and an empty right-click handler.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import com.lansanex.xiaoguan.toc.R

/**
 * contentDescription is null, so accessibility services treat this icon as decorative.
 */
val topAppBarBackIcon: @Composable () -> Unit = {
    Icon(
        bitmap = ImageBitmap.imageResource(R.drawable.nav_back),
        contentDescription = null
    )
}

val topAppBarLambda2: @Composable () -> Unit = {
    MyTopAppBar(
        "标题",
        rightTitle = "跳过",
        onRightClick = {
        }
    )
}

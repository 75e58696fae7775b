/*
 * Top-level composable lambdas for the VIP screen: a bold white title, a white back-arrow icon and
 * a RowScope "放弃优惠" label.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.R

internal val vipLambda1: @Composable () -> Unit = {
    Text(
        "会员权益",
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * A null contentDescription leaves the icon out of accessibility announcements, and the white tint
 * recolors the bitmap.
 */
internal val vipLambda2: @Composable () -> Unit = {
    Icon(
        bitmap = ImageBitmap.imageResource(R.drawable.nav_back_white),
        contentDescription = null,
        tint = Color.White
    )
}

/**
 * The RowScope receiver lets this lambda fill a row-based content slot such as a button's.
 */
internal val vipLambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = "放弃优惠"
    )
}

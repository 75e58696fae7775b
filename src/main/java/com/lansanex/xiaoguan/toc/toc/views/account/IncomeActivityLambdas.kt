/*
 * Holds reusable composable pieces: an 18sp bold heading, a tinted icon, RowScope text and
 * IncomeContent with an empty callback.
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

internal object ComposableSingletonsIncomeActivityKt {
    val lambda1: @Composable () -> Unit = { Text("邀请收入", color = Color(0xFF3A3A3A), fontSize = 18.sp, fontWeight = FontWeight.Bold) }
    /**
     * Tint recolours the bitmap dark grey, and a null description marks the icon as decorative for
     * accessibility.
     */
    val lambda2: @Composable () -> Unit = { Icon(ImageBitmap.imageResource(R.drawable.nav_back_white), contentDescription = null, tint = Color(0xFF3A3A3A)) }
    /**
     * The RowScope receiver lets this fill slots that supply a Row scope.
     */
    val lambda3: @Composable RowScope.() -> Unit = { Text("复制邀请链接", color = Color(0xFF333333), fontSize = 15.sp) }
    val lambda4: @Composable () -> Unit = { IncomeContent {} }
}

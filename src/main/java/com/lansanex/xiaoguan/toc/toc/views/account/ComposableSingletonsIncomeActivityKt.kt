/*
 * Holds reusable composable lambdas for the income screen: a bold title reading "invitation
 * income", a dark back-arrow icon, a label for copying the invitation link, and a render of
 * IncomeContent. Each lambda is a val built once when the object initializes, so every caller
 * shares the same instance across recompositions.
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

object ComposableSingletonsIncomeActivityKt {
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = "邀请收入",
            color = Color(0xFF3A3A3A),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
    /**
     * The tint recolors the white back-arrow bitmap to the dark grey used by the title, so it
     * stays visible on a light bar.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            bitmap = ImageBitmap.imageResource(id = R.drawable.nav_back_white),
            contentDescription = null,
            tint = Color(0xFF3A3A3A)
        )
    }
    /**
     * The RowScope receiver lets this label be passed to any slot whose content is a RowScope
     * lambda.
     */
    internal val lambda3: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "复制邀请链接",
            color = Color(0xFF333333),
            fontSize = 15.sp
        )
    }
    /**
     * Nothing here is remembered, so every composition of this lambda builds a new IncomeActVM;
     * the empty lambda fills IncomeContent's second parameter.
     */
    internal val lambda4: @Composable () -> Unit = {
        val vm: IncomeActVM = IncomeActVM()
        IncomeContent(
            vm,
            {}
        )
    }
}

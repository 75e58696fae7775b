/*
 * Keeps reusable composable lambdas for the industry picker: RowScope cancel and confirm labels
 * styled like the area picker's, and a lambda that renders SelectIndustryV with fixed inputs.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.primaryColor

object `ComposableSingletons$SelectIndustryVKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = "取消", color = Color(0xFF999999), fontSize = 14.sp
        )
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = "确定", color = primaryColor, fontSize = 14.sp
        )
    }

    /**
     * The id is 0L and both callbacks do nothing, so any chosen industry is dropped.
     */
    internal val lambda_3: @Composable () -> Unit = {
        SelectIndustryV(
            0L,
            { industry -> },
            {})
    }
}

/*
 * Keeps composable lambdas in one object so each is built once and then reused: 14sp cancel and
 * confirm labels for use inside a RowScope, and a lambda that renders SelectAreaV with fixed
 * inputs.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Area
import com.lansanex.xiaoguan.toc.theme.primaryColor

object `ComposableSingletons$SelectAreaVKt` {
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
     * Both ids are 0L and neither callback acts on its arguments, so picking an area here reaches
     * no caller.
     */
    internal val lambda_3: @Composable () -> Unit = {
        SelectAreaV(
            0L,
            0L,
            { pid: Area, cid: Area ->
                {}
            },
            {}
        )
    }
}

/*
 * Keeps fixed composable lambdas as object fields, each rendering one dialog button label in the
 * primary color, so every access returns the same instance.
 */
package com.lansanex.xiaoguan.toc.toc.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.theme.primaryColor

internal object ComposableSingletons {
  // Text button contents used by CommonAlertDialog
  internal object CommonAlertDialogKt {
    /**
     * Confirm label at an explicit 18.sp; lambda_2 is the matching cancel label at the same size.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = @Composable {
          Text(text = "确定", color = primaryColor, fontSize = 18.sp)
        }

    internal val lambda_2: @Composable RowScope.() -> Unit = @Composable {
          Text(text = "取消", color = primaryColor, fontSize = 18.sp)
        }

    /**
     * Same labels as above but with no fontSize, so Text takes its size from the surrounding text
     * style.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = @Composable {
          Text(text = "确定", color = primaryColor)
        }

    internal val lambda_4: @Composable RowScope.() -> Unit = @Composable {
          Text(text = "取消", color = primaryColor)
        }
  }
}

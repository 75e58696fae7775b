/*
 * Builds a Compose outline from one small curved segment drawn with a fixed size, 8 dp converted
 * through MetricsUtils. The size, layoutDirection and density passed to createOutline play no part
 * in the result, so the shape stays the same whatever the component's bounds.
 */
package com.lansanex.xiaoguan.toc.toc.components

import android.content.Context
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.lansanex.xiaoguan.toc.toc.utils.MetricsUtils

/**
 * Holds the Context because dp values are converted with MetricsUtils rather than with the Density
 * that Compose supplies.
 */
class Bubble1Shape(val context: Context): Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val cornerRadiusDp = 16f // Border radius in dp
        val arrowSizeDp = 24f // Arrow width/height in dp

        // Convert dp to pixels
        val cornerRadiusPx =
            MetricsUtils.convertDpToPixel(cornerRadiusDp, this.context)
        val arrowSizePx = MetricsUtils.convertDpToPixel(arrowSizeDp, this.context)
        // Only this 8 dp value reaches the path and sets both the arc radius and its height.
        val arrowSizePx2 = MetricsUtils.convertDpToPixel(8f, this.context)

        val path = Path().apply {
            val x = 0f
            val y = 0f
            val width = arrowSizePx2
            val height = arrowSizePx2
            // 左下角
            moveTo(x, y + height)
            // The oval is centred at (width, height) with radius width, and the sweep runs from
            // 180° back to 90°. With 16 px, the rect is (0,0)-(32,32) and the arc runs from (0,16)
            // to (16,32).
            arcTo(Rect(x, y, x + 2 * width, y + 2 * height), 180F, -90F, false)
            // The closing line joins (16,32) back to (0,16), so the filled area lies between that
            // chord and the arc.
            close()
        }
        return Outline.Generic(path)
    }
}

/*
 * Outlines the mirror of the left-edge triangle. Its base lies on the left edge from 14.5 dp to
 * 25.5 dp, and its tip points right to 4 dp, 20 dp down. It ignores size, layout direction and
 * density.
 */
package com.lansanex.xiaoguan.toc.toc.components

import android.content.Context
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.lansanex.xiaoguan.toc.toc.utils.MetricsUtils

/**
 * 得往右边的截三角形
 */
class TriangleRightEdgeShape(val context:Context):Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The three points are fixed dp offsets run through MetricsUtils, so the triangle keeps
        // the same place in any component size.
        val path = androidx.compose.ui.graphics.Path().apply {
            moveTo(
                0f,
                MetricsUtils.convertDpToPixel(14.5f,context)
            )
            lineTo(
                MetricsUtils.convertDpToPixel(4f,context),
                MetricsUtils.convertDpToPixel(20f,context)
            )
            lineTo(
                0f,
                MetricsUtils.convertDpToPixel(25.5f,context)
            )
        }
        return Outline.Generic(path)
    }
}

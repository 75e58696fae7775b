/*
 * Jetpack Compose pieces for small decorative shapes: two 4dp-wide strips painted with shapes
 * built from the context, a padded red box clipped to a bubble shape with a text label, a themed
 * preview of that box, and a canvas that draws a progress arc. Each composable stands alone; none
 * calls another except the preview, which wraps the bubble box in the app theme.
 */
package com.lansanex.xiaoguan.toc.toc.components

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor

@Composable
fun ArrawLeftShape(context: Context) {
    // The Column has no children, so all it shows is the light grey background painted in the
    // left-edge shape, at a fixed width of 4dp.
    Column(
        modifier = Modifier
            .background(Color(0xFFF5F5F5), TriangleLeftEdgeShape(context))
            .width(4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
    }
}


@Composable
fun ArrawRightShape(context: Context) {
    // Same layout as the left strip, but the background uses primaryColor and the right-edge
    // shape.
    Column(
        modifier = Modifier
            .background(primaryColor, TriangleRightEdgeShape(context))
            .width(4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
    }
}

@Composable
fun BubbleShape() {
    val context = LocalContext.current
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .padding(16.dp)
            .clip(
                Bubble1Shape(context)
            )
            .background(Color.Red)
    ) {
        Text("hahaha",)
    }
}

@Preview(showBackground = true)
@Composable
fun BubbleShapePreview() {
    YiBoInputMethodTheme {
        BubbleShape()
    }
}

@Composable
fun MyUI() {
    Canvas(
        modifier = Modifier.size(100.dp)
    )
    {
        val percent = 0

        // The sweep is percent * 360 / 100f from the top (-90f): percent 0 gives 0f, so no arc
        // shows, while 25 would give 90f, a quarter circle with round stroke ends.
        drawArc(
            color = Color.Red,
            startAngle = -90f,
            sweepAngle = percent * 360 / 100f,
            useCenter = false,
            style = Stroke(
                width = 10.dp.toPx(),
            cap = StrokeCap.Round
            )
        )
    }
}

package com.lansanex.xiaoguan.toc.digitalink

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.mlkit.vision.digitalink.Ink

/**
 * 手写板
 * Draws the strokes under the finger and keeps them as an Ink for recognition. The handlers run
 * on the main thread after the stroke has been updated, so ink already holds the new points.
 */
class CustomDrawingSurface(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val strokePaint = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 8 * resources.displayMetrics.density
    }
    private val path = Path()

    private var inkBuilder = Ink.builder()
    private var strokeBuilder: Ink.Stroke.Builder? = null
    private var strokeCount = 0

    private var touchDownHandler: (() -> Unit)? = null
    private var touchMoveHandler: (() -> Unit)? = null
    private var touchUpHandler: (() -> Unit)? = null

    /**
     * The finished strokes drawn since the last clear.
     */
    val ink: Ink
        get() = inkBuilder.build()

    fun hasInk(): Boolean {
        return strokeCount > 0
    }

    fun clear() {
        inkBuilder = Ink.builder()
        strokeBuilder = null
        strokeCount = 0
        path.reset()
        invalidate()
    }

    fun setTouchDownHandler(handler: () -> Unit) {
        touchDownHandler = handler
    }

    fun setTouchMoveHandler(handler: () -> Unit) {
        touchMoveHandler = handler
    }

    fun setTouchUpHandler(handler: () -> Unit) {
        touchUpHandler = handler
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, strokePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val point = Ink.Point.create(x, y, System.currentTimeMillis())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The handler sees the surface as it was before this stroke.
                touchDownHandler?.invoke()
                path.moveTo(x, y)
                strokeBuilder = Ink.Stroke.builder().also { it.addPoint(point) }
            }
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(x, y)
                strokeBuilder?.addPoint(point)
                touchMoveHandler?.invoke()
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(x, y)
                strokeBuilder?.let {
                    it.addPoint(point)
                    inkBuilder.addStroke(it.build())
                    strokeCount++
                }
                strokeBuilder = null
                touchUpHandler?.invoke()
            }
            MotionEvent.ACTION_CANCEL -> {
                strokeBuilder = null
                path.reset()
                for (stroke in ink.strokes) {
                    stroke.points.forEachIndexed { i, p ->
                        if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
                    }
                }
            }
            else -> return false
        }
        invalidate()
        return true
    }
}

/*
 * Converts dp to whole pixels and sets a view's height from a dp value.
 */
package com.lansanex.xiaoguan.toc.utils

import android.content.Context
import android.util.TypedValue
import android.view.View

fun dp2pxMethod2(ctx: Context, dp: Float): Int {
    val value = TypedValue.COMPLEX_UNIT_DIP
    val metrics = ctx.resources.displayMetrics
    // toInt truncates: 10.5 dp at density 1.5 is 15.75 px, which gives 15.
    return TypedValue.applyDimension(value, dp, metrics).toInt()
}

fun View.setContainerViewHeight(dbHeight: Float) {
    val layoutParams = this.layoutParams
    layoutParams.height = dp2pxMethod2(this.context, dbHeight)
    // Reassigning the params makes the view apply the new height.
    this.layoutParams = layoutParams
}

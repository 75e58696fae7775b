/*
 * Converts a dp count to pixels using the context's display density, truncating the result toward
 * zero.
 */
package com.lansanex.xiaoguan.toc.utils

import android.content.Context
import android.util.TypedValue

fun Int.dpToPx(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics
    ).toInt()
}

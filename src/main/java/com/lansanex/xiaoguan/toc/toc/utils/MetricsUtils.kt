package com.lansanex.xiaoguan.toc.toc.utils

import android.content.Context
import android.content.res.Resources

object MetricsUtils {

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px      A value in px (pixels) unit. Which we need to convert into dp
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent Dp equivalent to Px value
     */
    fun convertPixelsToDp(px: Float, context: Context?): Float {
        // 160 dpi is the baseline where 1 dp equals 1 px. At 480 dpi, 30 px gives 10 dp. A null
        // context falls back to the system display metrics.
        return px / ((if (context != null) context.resources.displayMetrics.densityDpi
            else Resources.getSystem().displayMetrics.densityDpi).toFloat() / 160)
    }

    /**
     * This method converts density independent pixels to pixels specific to device.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    fun convertDpToPixel(dp: Float, context: Context?): Float {
        // At 480 dpi, 10 dp gives 30 px.
        return (if (context != null) context.resources.displayMetrics.densityDpi
            else Resources.getSystem().displayMetrics.densityDpi).toFloat() / 160 * dp
    }
}

/*
 * Reports a bitmap's allocated memory size in whole kilobytes.
 */
package com.lansanex.xiaoguan.toc.utils

import android.graphics.Bitmap

fun Bitmap.getKBSize(): Int {
    // Integer division rounds down, so 2047 bytes gives 1.
    return this.allocationByteCount / 1024
}

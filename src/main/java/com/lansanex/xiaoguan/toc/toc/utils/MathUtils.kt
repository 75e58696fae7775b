package com.lansanex.xiaoguan.toc.toc.utils

import java.text.DecimalFormat

object MathUtils {
    fun percent(x: Int, y: Int): String {
        val result = (100 * x.toDouble()) / (100 * y.toDouble())
        val percent = DecimalFormat("#0.0%")
        // Zero and values too small to matter are returned directly as "0.0%".
        return if (Math.abs(result) < 0.000000000001) {
            "0.0%"
        } else {
            // The factors of 100 cancel, so percent(1, 4) formats 0.25 as "25.0%".
            percent.format(result)
        }
    }
}

package com.lansanex.xiaoguan.toc.toc.utils

import java.text.DecimalFormat

object MathUtils {
    fun percent(x: Int, y: Int): String {
        val result = (100 * x.toDouble()) / (100 * y.toDouble())
        val percent = DecimalFormat("##.0%")
        // Zero would otherwise format as ".0%", because the pattern has no required integer digit.
        return if (Math.abs(result) < 0.000000000001) {
            "0.0%"
        } else {
            // The factors of 100 cancel, so percent(1, 4) formats 0.25 as "25.0%".
            percent.format(result)
        }
    }
}

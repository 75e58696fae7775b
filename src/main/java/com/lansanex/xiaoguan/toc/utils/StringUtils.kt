/*
 * Builds an 11-character phone-like string: "188" followed by the current local month, day, hour
 * and minute as MMddHHmm, so calls within the same minute return the same value.
 */
package com.lansanex.xiaoguan.toc.utils

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object StringUtils {
    fun generatePhone(): String {
        val localDateTime = LocalDateTime.now()
        val now = localDateTime.format(DateTimeFormatter.ofPattern("MMddHHmm"))
        val sb = StringBuilder()
        sb.append("188")
        sb.append(now)
        return sb.toString()
    }
}

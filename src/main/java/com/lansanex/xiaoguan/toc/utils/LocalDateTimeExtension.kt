/*
 * Converts a LocalDateTime to epoch milliseconds or epoch seconds by placing it in a zone, which
 * is the device's default unless one is passed.
 */
package com.lansanex.xiaoguan.toc.utils

import java.time.LocalDateTime
import java.time.ZoneId

fun LocalDateTime.toEpochMilli(zoneId: ZoneId = ZoneId.systemDefault()): Long {
    return this.atZone(zoneId).toInstant().toEpochMilli()
}

fun LocalDateTime.toSecond(zoneId: ZoneId = ZoneId.systemDefault()): Long {
    return this.atZone(zoneId).toEpochSecond()
}

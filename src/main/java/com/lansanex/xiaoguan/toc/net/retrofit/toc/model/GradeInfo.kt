/*
 * Holds one grade option with its prices and expiry. It renders expire_time, read as epoch
 * seconds, as a year-month-day string in the device's default time zone.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

data class GradeInfo(
    val desc: String = "",
    val id: Long = 0L,
    val name: String = "",
    val original_price: Int = 0,
    val price: Double = 0.0,
    val subtitle: String = "",
    val weight: Int = 0,
    val expire_time:Long = 0L,
    val expire_time_text:String = "2025-10-21 19:42:06"
) {
    fun formatTimestamp(timestamp: Long): String {
        val dateTime = Instant.ofEpochSecond(timestamp)
            .atZone(ZoneId.systemDefault())

        // Only the date is kept, so the time of day is dropped.
        return dateTime.toLocalDateTime().format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd")
        )
    }
    /**
     * expire_time_text is not used here; the text always comes from expire_time.
     */
    fun getExprieTime():String{
        return formatTimestamp(this.expire_time)
    }

}

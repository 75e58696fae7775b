/*
 * Immutable share entry in which only head image and grade fields may be null.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ShareRecord(
    val head_img: String?,
    val phone: String,
    val status: Int,
    val status_text: String,
    val create_time: Long,
    val create_time_text: String,
    val grade_name: String?,
    val grade_subtitle: String?
) {
}

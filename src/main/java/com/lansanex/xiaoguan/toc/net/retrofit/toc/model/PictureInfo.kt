/*
 * Holds three upload counts as plain integers, and nothing here checks that they agree.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class PictureInfo(
    val upload_num: Int,
    val already_upload_num: Int,
    val remain_upload_num: Int
)

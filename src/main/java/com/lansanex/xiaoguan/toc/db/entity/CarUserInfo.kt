package com.lansanex.xiaoguan.toc.db.entity

/**
 *  车机端token
 */
data class CarUserInfo(
    val token: String = "",
    val exp_time: String = "",
)

/*
 * Holds one money record as an immutable data class with sixteen required, non-null properties and
 * no logic of its own.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 * No property has a default, so every argument must be supplied; times are Int, price is a Double,
 * and pay_time_text and type_text are separate String properties alongside pay_time and type.
 */
data class Money(val create_time: Int,
                 val cus_name: String,
                 val dengji: String,
                 val error_msg: String,
                 val grade_id: Int,
                 val id: Int,
                 val jiangli: String,
                 val out_trade_no: String,
                 val pay_time: Int,
                 val pay_time_text: String,
                 val price: Double,
                 val status: Int,
                 val type: Int,
                 val type_text: String,
                 val upgrade_grade_id: Int,
                 val user_id: Int)

/*
 * Carries two money totals as strings, each defaulting to "0.00" when omitted.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class MoneyResult(val all_money: String = "0.00",val now_money: String = "0.00")

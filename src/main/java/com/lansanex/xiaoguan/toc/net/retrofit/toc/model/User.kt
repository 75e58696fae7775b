/*
 * Holds a user profile as mutable fields, each with a default (zero, an empty string, or 1 for
 * is_open_wechat), so any of them may be omitted.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class User(
    var id: Long = 0L ,
    var phone: Long = 0L ,
    var nickname: String = "" ,
    var create_time: Long = 0L ,
    var open_id: String = "" ,
    var head_img: String = "" ,
    var wechat: String = "" ,
    var is_open_wechat: Int = 1 ,
    var province_id: Long = 0L ,
    var province_name: String = "" ,
    var city_id: Long = 0L ,
    var city_name: String = "" ,
    var area_name: String = "" ,
    var industry_id: Long = 0L ,
    var industry_name: String = "" ,
    var subject_name: String = "" ,
    var explain: String = "" ,
    var is_complete: Int = 0
) {
    /**
     * A whitespace-only area_name such as "  " comes back as ""; any other value passes through
     * unchanged.
     */
    fun getAreaName() = if (area_name.isNotBlank()) area_name else ""
    /**
     * Applies the same blank-to-empty rule to industry_name.
     */
    fun getIndustryName() = if (industry_name.isNotBlank()) industry_name else ""
}

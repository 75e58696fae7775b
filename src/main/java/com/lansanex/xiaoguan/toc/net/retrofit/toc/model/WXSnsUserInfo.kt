/*
 * Holds WeChat user profile fields; since every field has a default (empty strings, nulls, sex 1),
 * an instance can be built with no arguments.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class WXSnsUserInfo(
    val openid: String = "",
    val unionid: String = "",
    val nickname: String = "",
    val sex: Int = 1,
    val language: String = "",
    val city:String = "",
    val province: String = "",
    val country: String = "",
    val headimgurl: String? = null,
    val privilege: List<String>? = null,
    val scope: String? = null,
)

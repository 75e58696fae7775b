/*
 * Holds token reply fields; each has a default, so no-argument construction works.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class WXToken(
    val openid: String = "",
    val access_token: String = "",
    val refresh_token: String = "",
    val expires_in: Long = 0L,
    val scope: String? = null,
    val unionid: String = ""
)

/*
 * Holds a login outcome: account fields that default to empty strings, plus nested WeChat user
 * info and token objects that must always be supplied, alongside flat token fields.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class WXLoginResult(
    val id: String = "",
    val name: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val email: String? = "",
    val token: String = "",

    val wxUserInfo: WXSnsUserInfo,
    val tokenResponse: WXToken,
    val access_token: String = "",
    val refresh_token: String = "",
    val expires_in: Long = 0L,
)

/*
 * Pairs display text with an integer key, defaulting to key 0 and its preset label.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class WechatOption(
    var text: String = "不限状态",
    var key: Int = 0
)

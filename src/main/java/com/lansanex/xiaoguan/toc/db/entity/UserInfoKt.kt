@file:JvmName("UserInfoKt")

package com.lansanex.xiaoguan.toc.db.entity

/**
 * 微信开关 2 需要请求
 */
val IS_OPEN_WECHAT_TYPE_NEED_REQUEST=2

/**
 * 微信开关 1打开
 */
val IS_OPEN_WECHAT_TYPE_OPEN=1

/*
 * Like ReceivedMessage, but data is a nullable list of IMMessage objects.
 */
package com.lansanex.xiaoguan.toc.websocket

import com.lansanex.xiaoguan.toc.db.entity.IMMessage

data class ReceivedMessages(
    val code: Int,
    val msg: String,
    val data: List<IMMessage>?
)

/*
 * Holds a reply with a numeric code, text message and one nullable IMMessage.
 */
package com.lansanex.xiaoguan.toc.websocket

import com.lansanex.xiaoguan.toc.db.entity.IMMessage

data class ReceivedMessage(
    val code: Int,
    val msg: String,
    val data: IMMessage?
)

/*
 * Holds the outgoing param: a Long t_id, String data and Int msg_type.
 */
package com.lansanex.xiaoguan.toc.websocket

data class SendModel(var t_id: Long,var data: String,var msg_type: Int)

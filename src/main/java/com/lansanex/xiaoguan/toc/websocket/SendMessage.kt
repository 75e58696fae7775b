/*
 * Outgoing envelope whose controller and action default to "message" and "send".
 */
package com.lansanex.xiaoguan.toc.websocket

data class SendMessage(
    var controller: String = "message",
    var action: String = "send",
    var param: SendModel
)

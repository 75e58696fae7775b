package com.lansanex.xiaoguan.toc.managers

/**
 * One message of the scanner on its MQTT topic: the scanned text.
 */
data class MQTTResult(
    var content: String
)

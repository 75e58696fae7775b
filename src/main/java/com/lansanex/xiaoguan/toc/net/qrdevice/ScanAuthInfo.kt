/*
 * Holds a scanner's authorization settings, with heartbeat defaulting to 120, mode to 1, and mac
 * kept as an Int.
 */
package com.lansanex.xiaoguan.toc.net.qrdevice

data class ScanAuthInfo(
    var device_name: String = "",
    var device_secret: String = "",
    var heartbeat: Int = 120,
    var ip: String = "",
    var mac: Int = 0,
    var mode: Int = 1,
    var pid: String = "",
    var port: String = "",
    var sn: String = "",
    var version: String = "",
)

package com.lansanex.xiaoguan.toc.net.qrdevice

/**
 * Gson uses these field names verbatim as JSON keys; only signal is declared nullable.
 */
data class ScannerItem(
    var scan_id: Long, // 扫码ID
    var sn: String, // 设备SN
    var name: String, // 扫码器名称
    var captcha: String, // 验证码
    var imei: String, // 设备IMEI
    var share_code: String, // 分享码
    var status: Int, // 可用状态
    var status_text: String, // 状态说明
    var signal: String?, // 信号强度
    var expiry_time: Long, // 过期时间
    var expiry_time_text: String, // 过期时间说明
    var create_time: Long, // 创建时间
    var create_time_text: String // 创建时间说明
)

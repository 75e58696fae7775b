/*
 * Signs request data by MD5-hashing the Gson JSON of a BizData, followed by the nonce and app
 * secret, and Base64-encoding the digest without line breaks; it also turns a colon-separated hex
 * MAC into a string of decimal byte values.
 */
package com.lansanex.xiaoguan.toc.net.qrdevice

import android.util.Base64
import com.google.gson.Gson
import java.security.MessageDigest

fun calculateSign(bizData: BizData, nonce: String, appSecret: String): String {
    val bizDataString = Gson().toJson(bizData)
    val md = MessageDigest.getInstance("MD5")
    // 拼接字符串
    val signStr = bizDataString+nonce+appSecret
    // MD5加密
    val bs = md.digest(signStr.toByteArray())
    return Base64.encodeToString(bs, Base64.NO_WRAP)
}

fun generateStringFromMac(macAddress: String): String {
    val macBytes = macAddressStringToBytes(macAddress)
    val mac = StringBuilder()
    for (b in macBytes) {
        // Masking with 0xFF gives each byte as 0 to 255 with no padding, so "0A:FF" becomes
        // "10255".
        mac.append((b.toInt() and 0xFF).toString().toInt())
    }
    return mac.toString()
}

// 将 MAC 地址字符串转换为字节数组
private fun macAddressStringToBytes(macAddress: String): ByteArray {
    // A part that is not valid hex makes toInt(16) throw NumberFormatException.
    val hex = macAddress.split(":").map { it.toInt(16).toByte() }
    return hex.toByteArray()
}

package com.lansanex.xiaoguan.toc.qcloud2

import com.tencent.qcloud.core.auth.Utils
import com.tencent.qcloud.core.http.QCloudHttpRequest
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale

/**
 * The string a COS request signature is computed over:
 * "sha1\n<sign time>\n<sha1 hex of the request string>\n", where the request string is
 * "<method>\n<path>\n<parameters>\n<headers>\n" with the names lower-cased and sorted, and the
 * values URL-encoded. The names that took part are kept for the Authorization header.
 */
class MyCOSXmlSignSourceProvider {

    private var signTime: String? = null
    private var realHeaderList = ""
    private var realParameterList = ""

    fun setSignTime(signTime: String?) {
        this.signTime = signTime
    }

    fun getRealHeaderList(): String = realHeaderList

    fun getRealParameterList(): String = realParameterList

    fun source(request: QCloudHttpRequest): String {
        val parameters = sortedMapOf<String, String>()
        request.url().query?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val name = URLDecoder.decode(it.substringBefore('='), "UTF-8").lowercase(Locale.ROOT)
            parameters[name] = encode(URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
        }
        val headers = sortedMapOf<String, String>()
        for ((name, values) in request.headers()) {
            if (!name.equals("Authorization", true) && values.isNotEmpty()) {
                headers[name.lowercase(Locale.ROOT)] = encode(values[0])
            }
        }
        realParameterList = parameters.keys.joinToString(";")
        realHeaderList = headers.keys.joinToString(";")
        val httpString = request.method().lowercase(Locale.ROOT) + "\n" +
                request.url().path + "\n" +
                parameters.entries.joinToString("&") { it.key + "=" + it.value } + "\n" +
                headers.entries.joinToString("&") { it.key + "=" + it.value } + "\n"
        val sha1 = String(Utils.encodeHex(MessageDigest.getInstance("SHA-1").digest(httpString.toByteArray())))
        return "sha1\n$signTime\n$sha1\n"
    }

    private fun encode(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
}

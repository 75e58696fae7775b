/*
 * Logs each request's method, URL and body to Logcat under the Network tag, then the response code
 * and body. Both bodies are read fully into memory. A response body can be read only once, so a
 * new body is built from the string that was read, with the original content type, before the
 * response is passed on.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.base

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

class NoTruncateHttpLoggingInterceptor : Interceptor {

    private val loggingInterceptor: HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 获取请求体内容
        val requestBody = request.body
        val buffer = Buffer()
        requestBody?.writeTo(buffer)
        // The body is decoded as UTF-8 whatever charset it declares, and a request without a body
        // logs an empty string.
        val requestBodyString = buffer.readUtf8()
        Log.d("Network", "${request.method} ${request.url}")
        Log.d("Network", "Request Body: $requestBodyString")

        // 发起请求并获取响应
        val response: Response = chain.proceed(request)
        val responseBody = response.body
        val responseBodyString = responseBody?.string()
        Log.d("Network", "Response Code: ${response.code}")
        Log.d("Network", "Response Body: $responseBodyString")

        // 重新构建响应体，因为原始的响应流已经被读取
        return response.newBuilder()
            .body(responseBodyString?.toResponseBody(responseBody?.contentType()))
            .build()
    }
}

package com.lansanex.xiaoguan.toc.net.retrofit.toc.base

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lansanex.xiaoguan.toc.toc.state.AppState

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ApiErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The body can be read only once. It is read into a string below and the response is
        // rebuilt with it. A missing body becomes an empty one.
        val response = chain.proceed(request)

        // 检查 response 的状态码，如果不是 200，就记录错误日志
        if (response.code != 200) {
            // A non-200 status is only logged. The body is still parsed for a business code.
            handleErrorResponse(response)
        }

        // 继续正常处理 response 的 body
        val responseBodyString = response.body?.string()
        // 在这里可以对业务错误包括解析成功的json中的code进行处理 code是后端统一的code 根据实际需求
        try {
            // An empty or null body gives null here. Text that is not JSON throws
            // JsonSyntaxException, which is only logged.
            val baseResponse: ApiResponse? = Gson().fromJson(responseBodyString, ApiResponse::class.java)
            if (baseResponse != null && listOf(
                    406,
                    401,
                    402
                ).contains(baseResponse.code)
            ) {
                response.takeIf {
                    listOf(
                        406,
                        401,
                        402
                    ).contains(baseResponse.code)
                }?.let {
                    val logStr =
                        "请求: ${response}" + "\n" +
                                " 请求头: ${request.headers}" + "\n" +
                                " 响应: $responseBodyString"
                    // This log text includes the request headers and the full response body.
                    // Interceptors run on OkHttp's threads; logOut replaces Compose state, so it runs on the main thread.
                    MainScope().launch { AppState.logOut(errorMsg = logStr) }

                }
            }
        } catch (e: JsonSyntaxException) {
            // JSON 解析错误
            Log.e(TAG, e.localizedMessage ?: e.toString())
        }

        // 返回新的 response 并保留原始 body
        return response.newBuilder()
            .body(
                (responseBodyString ?: "").toResponseBody(
                    response.body?.contentType()
                )
            )
            .build()
    }

    private fun handleErrorResponse(response: Response) {
        // 在这里可以对 403、404、500 等 HTTP 错误状态码进行处理
        val errorMessage =
            "服务器错误: 响应码：${response.code}，响应信息： ${response.message}"
        Log.e(TAG, errorMessage)
    }

    companion object {
        private const val TAG = "ApiErrorInterceptor"
    }

}

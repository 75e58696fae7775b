package com.lansanex.xiaoguan.toc.net.stream

import com.lansanex.xiaoguan.toc.App
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getToken
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * Server-sent event streams of the AI answers, under the API's base URL with the header "token".
 * Each event's data is a StreamResponse chunk; the last one has is_end true.
 */
object TocEventStreamService {

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.MINUTES)
        .build()

    fun getChat358Stream(keyword: String, listener: EventSourceListener) {
        open("lexicon/chatStream", listener, "keyword" to keyword)
    }

    fun getExpandSceneStream(keyword: String, name: String, type: Int, listener: EventSourceListener) {
        open("lexicon/expandSceneStream", listener, "keyword" to keyword, "name" to name, "type" to type.toString())
    }

    fun getAiStart(id: Long, chatType: Int?, listener: EventSourceListener) {
        open("lexicon/aiStartStream", listener, "id" to id.toString(), "chat_type" to chatType?.toString())
    }

    /**
     * A null value leaves its parameter out.
     */
    private fun open(path: String, listener: EventSourceListener, vararg params: Pair<String, String?>) {
        val url = (ServerConfig.url(TocServiceCreator.BASE_URL) + path).toHttpUrl().newBuilder()
        for ((name, value) in params) {
            if (value != null) {
                url.addQueryParameter(name, value)
            }
        }
        val token = App.appContext?.let { getSharedPrefs(it).getToken() } ?: ""
        val request = Request.Builder()
            .url(url.build())
            .header("token", token)
            .header("Accept", "text/event-stream")
            .build()
        EventSources.createFactory(client).newEventSource(request, listener)
    }
}

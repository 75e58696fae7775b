package com.lansanex.xiaoguan.toc.net.stream

import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Hands each event of a stream to plain functions: the opening response, the data of every
 * event, the end of the stream, and a failure with the response if there was one (its body can be
 * read only during that call).
 */
class MyEventSourceListener(
    private val onOpen: (Response?) -> Unit,
    private val onEvent: (String) -> Unit,
    private val onClosed: () -> Unit,
    private val onComplete: (Throwable?, Response?) -> Unit
) : EventSourceListener() {

    override fun onOpen(eventSource: EventSource, response: Response) {
        onOpen.invoke(response)
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        onEvent.invoke(data)
    }

    override fun onClosed(eventSource: EventSource) {
        onClosed.invoke()
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        onComplete.invoke(t, response)
    }
}

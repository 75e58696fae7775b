/*
 * Compose state for a chat screen: the message list, suggestion tips, input text and the
 * remaining-quota display. A question is appended as a message. The answer then comes either from
 * one suspend request in searchChat or from an event stream in searchChatStream. Stream chunks are
 * queued in a RateLimiter and merged by a per-request uuid into one growing answer through
 * addAnswerStream and chatsAddOrUpdate. In both paths a code of 400 sets remainNum to 0 and
 * appends a fixed notice. The screen sets onScrollToBottom, and chatsAddOrUpdate calls it after
 * every add or merge.
 */
package com.lansanex.xiaoguan.toc.toc.state

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage
import com.lansanex.xiaoguan.toc.db.entity.ChatMessage_Type_ANSWER
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.StreamResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatStreamMsg
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ExpandScene
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.net.stream.MyEventSourceListener
import com.lansanex.xiaoguan.toc.net.stream.TocEventStreamService
import com.lansanex.xiaoguan.toc.toc.components.Toaster
import com.lansanex.xiaoguan.toc.utils.RateLimiter
import com.lansanex.xiaoguan.toc.utils.canShowRemainNumVWhenChat
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserId
import com.lansanex.xiaoguan.toc.utils.showToast
import java.net.SocketTimeoutException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TabChatViewModel : ViewModel() {
    /**
     * Recomputed with canShowRemainNumVWhenChat from the stored prefs and remainNum each time a
     * response sets remainNum.
     */
    var isShowRemain = mutableStateOf(false)
    /**
     * Holds the num from the latest answer, or 0 when the server replies with code 400.
     */
    var remainNum = mutableStateOf(0)
    var inputText = mutableStateOf("")

    /**
     * These are snapshot lists, so Compose recomposes when items are added, cleared or replaced.
     */
    var chatTips = mutableStateListOf<ChatTip>()
    /**
     * Each message's content is its own MutableState, so text appended in place recomposes without
     * replacing the list item.
     */
    var chatMessages = mutableStateListOf<ChatMessage>()

    // 暴露滚动控制方法
    var onScrollToBottom: (() -> Unit)? = null

    /**
     * Always appends a new message with no uuid, so it never merges, and it does not call
     * onScrollToBottom.
     */
    fun addAnswer(context: Context, text: String, num: Int = 1) {
        val chatMessage = ChatMessage(
            content = mutableStateOf(text),
            num = num,
            uid = getUserId(getSharedPrefs(context)),
            type = ChatMessage_Type_ANSWER,
            time = System.currentTimeMillis(),
        )
        chatMessages.add(chatMessage)
    }

    /**
     * With uuid null the chunk becomes a separate message; passing the request's uuid lets later
     * chunks append to the first one.
     */
    fun addAnswerStream(
        context: Context,
        uuid: String? = null,
        text: String,
        num: Int = 1
    ) {
        val chatMessage = ChatMessage(
            content = mutableStateOf(text),
            num = num,
            uid = getUserId(getSharedPrefs(context)),
            type = ChatMessage_Type_ANSWER,
            time = System.currentTimeMillis(),
            uuid = uuid
        )
        chatsAddOrUpdate(chatMessage)
    }

    /**
     * For example, a first chunk "Hel" with uuid u finds index -1 and is added; a second chunk
     * "lo" with u finds it, and the stored content becomes "Hello". Only content is merged; num
     * and time stay as set by the first chunk.
     */
    fun chatsAddOrUpdate(chatMessage: ChatMessage) {
        // Messages without a uuid are never merged into an existing one
        val index = chatMessages.indexOfFirst {
            chatMessage.uuid != null && it.uuid == chatMessage.uuid
        }
        if (index == -1) {
            chatMessages.add(chatMessage)
        } else {
            chatMessages[index].content.value =
                chatMessages[index].content.value + chatMessage.content.value
        }

        // Runs after both an add and a merge, so the screen can scroll on every streamed chunk.
        onScrollToBottom?.invoke()
        Log.d("MyEventSourceListener", "Updated chat at index: $index with content: ${chatMessage.content}")
    }


    /**
     * Tips are loaded once: a non-empty list returns early, while a failed or empty response
     * leaves the list empty, so the next call tries again.
     */
    fun refreshChatTips(context: Context) {
        if (chatTips.size > 0) return
        val service = TocServiceCreator.create(TocApiIndexService::class.java)
        service.getTipList().enqueue(object : Callback<TocNetBaseResponse<Array<ChatTip>>?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                call: Call<TocNetBaseResponse<Array<ChatTip>>?>,
                response: Response<TocNetBaseResponse<Array<ChatTip>>?>
            ) {
                if (response.isSuccessful && response.body()?.data != null) {
                    val tips = response.body()!!.data!!
                    // Clearing before addAll replaces the list rather than appending to tips
                    // already present.
                    chatTips.clear()
                    chatTips.addAll(tips)
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<Array<ChatTip>>?>, t: Throwable) {
                Log.d("getTipList：", t.toString())
            }
        })
    }

    /**
     * The question is added first so it appears at once. The blocking toast stays up until the IO
     * request returns or throws.
     */
    fun searchChat(context: Context, keyword: String) {
        val chatMessage = ChatMessage(
            content = mutableStateOf(keyword),
            uid = getUserId(getSharedPrefs(context)),
            time = System.currentTimeMillis(),
            uuid = null
        )
        chatMessages.add(chatMessage)

        Toaster.showWithBlock("稍等片刻，AI为您生成中…")
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // withContext suspends until the request completes and returns its Response
                // itself; nothing is deferred.
                val resultDeferred = withContext(Dispatchers.IO) {
                    val service = TocServiceCreator.create(TocApiIndexService::class.java)
                    service.getChatliaotianSuspend(keyword)
                }

                Toaster.hide()

                if (resultDeferred.isSuccessful && resultDeferred.body() != null) {
                    val body = resultDeferred.body()
                    // Code 400 means the balance has run out (per the inline note). This branch
                    // shows the server msg and a fixed zero-remaining answer with num 0, then
                    // stops.
                    if (body!!.code == 400) { // 余额不足
                        remainNum.value = 0
                        isShowRemain.value = canShowRemainNumVWhenChat(
                            getSharedPrefs(context),
                            remainNum.value
                        )
                        showToast(context, body.msg)
                        addAnswer(context, "今日剩余0次，请点击上方“解锁权益”开通不限次数的会员服务", 0)
                        return@launch
                    }
                    val data = body.data
                    if (data != null) {
                        remainNum.value = data.num
                        isShowRemain.value = canShowRemainNumVWhenChat(
                            getSharedPrefs(context),
                            remainNum.value
                        )
                        // Both the remaining count and the answer text come from the same data
                        // object.
                        addAnswer(context, data.content.value, data.num)
                    } else {
                        addAnswer(context, "抱歉哦，请换个问题再搜索试试。")
                    }
                } else {
                    addAnswer(context, "抱歉哦，请换个问题再搜索试试。")
                }

            } catch (e: Exception) {
                // The toast is hidden here too, because the try block's hide is skipped when the
                // request throws.
                Toaster.hide()
                // A timeout gets the generic apology. Any other exception is shown both as a toast
                // and as the answer text, which is empty if it has no message.
                when (e) {
                    is SocketTimeoutException -> {
                        addAnswer(context, "抱歉哦，请换个问题再搜索试试。")
                    }

                    else -> {
                        showToast(context, e.localizedMessage)
                        addAnswer(context, e.localizedMessage ?: "")
                    }
                }
            }
        }
    }

    /**
     * Adds the question, then opens an event stream whose chunks go through a RateLimiter. Each
     * chunk is parsed as JSON and appended to one answer message keyed by uniqueRequestId.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun searchChatStream(context: Context, keyword: String) {
        val chatMessage = ChatMessage(
            content = mutableStateOf(keyword),
            uid = getUserId(getSharedPrefs(context)),
            time = System.currentTimeMillis(),
            uuid = null
        )
        chatMessages.add(chatMessage)
        // Shared by every chunk of this call so they merge into a single answer. Notices and
        // apologies pass null instead and stay separate messages.
        val uniqueRequestId = UUID.randomUUID().toString()

        // Initialize the RateLimiter
        val interval = 70L // Interval between updates
        // The 70 ms interval is passed to the RateLimiter. Chunks reach processItem only through
        // limiter.addItem.
        val limiter = RateLimiter<String>(interval)
        limiter.processItem = { data ->
            MainScope().launch {
                // "" is queued when the stream closes: every chunk before it has been shown.
                if (data.isEmpty()) {
                    limiter.stop()
                    return@launch
                }
                try {
                    // Dispatchers.Main.immediate runs this block without re-dispatching when
                    // already on the main thread, which MainScope uses.
                    withContext(Dispatchers.Main.immediate) {
                        try {
                            // The first attempt reads the chunk as ChatStreamMsg. If Gson throws,
                            // the catch below retries with ExpandScene.
                            val type = object : TypeToken<StreamResponse<ChatStreamMsg>>() {}.type
                            val response: StreamResponse<ChatStreamMsg> = Gson().fromJson(data, type)
                            if (response.code == 400) {
                                remainNum.value = 0
                                isShowRemain.value = canShowRemainNumVWhenChat(getSharedPrefs(context), 0)
                                showToast(context, response.message)
                                addAnswerStream(
                                    context,
                                    null,
                                    "今日剩余0次，请点击上方“解锁权益”开通不限次数的会员服务",
                                    0
                                )
                            } else {
                                val streamMsg = response.data
                                if (streamMsg != null) {
                                    remainNum.value = streamMsg.num
                                    isShowRemain.value = canShowRemainNumVWhenChat(
                                        getSharedPrefs(context),
                                        remainNum.value
                                    )
                                    addAnswerStream(context, uniqueRequestId, streamMsg.result, streamMsg.num)
                                } else {
                                    addAnswerStream(context, null, "抱歉哦，请换个问题再搜索试试。")
                                }
                            }
                            // When a chunk carries is_end, the limiter stops after that chunk's
                            // text has been appended.
                            if (response.data?.is_end == true) {
                                limiter.stop()
                            }
                        } catch (e: Exception) {
                            Log.d("MyEventSourceListener", "解析失败1:${e.localizedMessage}")
                            // Fall back to parsing the chunk as an expanded scene
                            try {
                                // The same handling as above, but the text comes from
                                // scene.content rather than result.
                                val type = object : TypeToken<StreamResponse<ExpandScene>>() {}.type
                                val response: StreamResponse<ExpandScene> = Gson().fromJson(data, type)
                                if (response.code == 400) {
                                    remainNum.value = 0
                                    isShowRemain.value = canShowRemainNumVWhenChat(getSharedPrefs(context), 0)
                                    showToast(context, response.message)
                                    addAnswerStream(
                                        context,
                                        null,
                                        "今日剩余0次，请点击上方“解锁权益”开通不限次数的会员服务",
                                        0
                                    )
                                } else {
                                    val scene = response.data
                                    if (scene != null) {
                                        remainNum.value = scene.num
                                        isShowRemain.value = canShowRemainNumVWhenChat(
                                            getSharedPrefs(context),
                                            remainNum.value
                                        )
                                        addAnswerStream(context, uniqueRequestId, scene.content, scene.num)
                                    } else {
                                        addAnswerStream(context, null, "抱歉哦，请换个问题再搜索试试。")
                                    }
                                }
                            } catch (e1: Exception) {
                                // A chunk that neither parse reads stops the limiter.
                                limiter.stop()
                                Log.d("MyEventSourceListener", "解析失败2:${e1.localizedMessage}")
                            }
                        }
                        // Suspends for one millisecond after each chunk before the coroutine ends.
                        delay(1)
                    }
                } catch (e: Exception) {
                    // Errors while handling a chunk are ignored
                }
            }
        }

        Toaster.showWithBlock("稍等片刻，AI为您生成中…")
        // GlobalScope is not tied to the ViewModel, so the stream keeps running after the
        // ViewModel is cleared.
        GlobalScope.launch {
            // The limiter is started before the stream opens, so the first chunks are not added to
            // a stopped limiter.
            limiter.start()
            // Listener callbacks, in order: the first hides the toast; the second queues each
            // received item; the third queues "" as the end marker that processItem stops on.
            TocEventStreamService.getChat358Stream(
                keyword,
                MyEventSourceListener(
                    { _ ->
                        MainScope().launch {
                            Toaster.hide()
                        }
                    },
                    { item ->
                        limiter.addItem(item)
                    },
                    { limiter.addItem("") },
                    onComplete = { t, response ->
                        MainScope().launch {
                            // onComplete receives a throwable and an optional response. It hides
                            // the toast and stops the limiter, so chunks still queued may not be
                            // shown.
                            Toaster.hide()
                        }
                        limiter.stop()

                        if (response != null) {
                            // The body is read once into a string, since an OkHttp body can only
                            // be consumed once.
                            val bodyString = response.body?.string()
                            bodyString?.let {
                                try {
                                    val gson = Gson()
                                    // Gson returns null for empty input; return@let then skips
                                    // both the log and the toast.
                                    val apiResponse = gson.fromJson(
                                        bodyString,
                                        TocNetBaseResponse::class.java
                                    ) ?: return@let

                                    Log.d(
                                        "TabChatV",
                                        "code: ${apiResponse.code}, msg: ${apiResponse.msg}, data: ${apiResponse.data}"
                                    )
                                    // The server msg is shown through MainScope, like the other
                                    // Toaster calls in this class.
                                    MainScope().launch {
                                        Toaster.show(apiResponse.msg)
                                    }
                                } catch (e: JsonSyntaxException) {
                                    Log.e("TabChatV", "解析 JSON 失败: ${e.message}")
                                }
                            } ?: run {
                                Log.d("TabChatV", "响应体为空")
                            }
                        } else {
                            Log.d("TabChatV", "响应为空")
                        }
                    }
                )
            )
        }
    }

    /**
     * Replaces inputText with the text the server returns for the tip keyword. A failure, or a
     * null data field, leaves the input unchanged.
     */
    fun searchChatTipResp(keyword: String) {
        val service = TocServiceCreator.create(TocApiIndexService::class.java)
        service.getTipSpeechList(keyword)
            .enqueue(object : Callback<TocNetBaseResponse<String>?> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(
                    call: Call<TocNetBaseResponse<String>?>,
                    response: Response<TocNetBaseResponse<String>?>
                ) {
                    if (response.isSuccessful && response.body()?.data != null) {
                        inputText.value = response.body()!!.data!!
                    }
                }

                override fun onFailure(call: Call<TocNetBaseResponse<String>?>, t: Throwable) {
                    Log.d("getTipSpeechList：", t.toString())
                }
            })
    }

    /**
     * Flips isSplit on the first message with the given id; an unknown id does nothing.
     */
    fun toggleIsSplit(chatMessageId: Long) {
        val index = chatMessages.indexOfFirst { it.id == chatMessageId }
        if (index == -1) return
        chatMessages[index].isSplit.value = !chatMessages[index].isSplit.value
    }
}

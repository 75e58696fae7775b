/*
 * Runs the chat panel inside the input method's main container. It binds the panel's views, keeps
 * the conversation in chats, which ChatAdapter displays, and loads suggestion tips into
 * ChatTabAdapter. A search appends the user's text and opens an event stream through
 * TocEventStreamService. Each received string goes through a RateLimiter whose processItem parses
 * it on the main thread and adds or extends an answer keyed by a per-request UUID. initLayout must
 * run first, because the other methods touch its lateinit views and adapters. Clearing history,
 * picking a tip and committing a message go back to the service through Retrofit callbacks or its
 * current InputConnection.
 */
package com.lansanex.xiaoguan.toc.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.hideKeyboardWhenChatV
import com.lansanex.xiaoguan.toc.showKeyboardWhenChatV
import com.lansanex.xiaoguan.toc.showToastOnKeyboard
import com.lansanex.xiaoguan.toc.switchKeyboardWhenChatV
import com.lansanex.xiaoguan.toc.adapter.ChatAdapter
import com.lansanex.xiaoguan.toc.adapter.ChatTabAdapter
import com.lansanex.xiaoguan.toc.adapter.SpaceItemDecoration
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
import com.lansanex.xiaoguan.toc.utils.RateLimiter
import com.lansanex.xiaoguan.toc.utils.canShowRemainNumVWhenChat
import com.lansanex.xiaoguan.toc.utils.deleteAllInputText
import com.lansanex.xiaoguan.toc.utils.getAllInputText
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response as RetrofitResponse
import java.lang.reflect.Type
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * Keeps the service so handlers can toggle keyboard modes, show toasts and errors, and write into
 * the host app's text field.
 */
class TabChatV(
    var context: Context,
    var mainContainer: LinearLayout,
    var service: YiBoInputMethodService,
    var model: TabChatModel = TabChatModel()
) {
    /**
     * Nullable views are looked up with findViewById and used with safe calls, so a layout without
     * them only skips those updates.
     */
    private var searchll: LinearLayout? = null
    private var searchBtn: TextView? = null
    lateinit var chatContainer: LinearLayout
    private var backBtn: TextView? = null
    var keyboardShowBtn: LinearLayout? = null
    private var remainLL: LinearLayout? = null
    private var remainTitle: TextView? = null
    private var remainBtn: TextView? = null
    private var remainClose: LinearLayout? = null

    private lateinit var chatTabAdapter: ChatTabAdapter
    private lateinit var chatTabRV: RecyclerView
    private lateinit var chatRV: RecyclerView
    private var chatRefresh: ImageView? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var chatAdapter: ChatAdapter

    /**
     * Backing list given to ChatTabAdapter; refreshChatTips refills this same instance, so the
     * adapter never needs a new list.
     */
    private val chatTipList = ArrayList<ChatTip>()
    /**
     * Conversation shown by ChatAdapter, in display order. Every change here is followed by a
     * notify call, and answer chunks are merged by uuid in chatsAddOrUpdate.
     */
    private val chats =  ArrayList<ChatMessage>()

    // 退出聊天模式
    fun exitChatV() {
        // Brings the normal keyboard back first, then hides the panel's search bar, quota banner
        // and message list.
        service.showKeyboardWhenChatV()
        hideChatMode()
    }

    //-------------------- 生命周期 --------------------
    fun initLayout(){
        // Must run once before any other method, because chatTabRV, chatRV, layoutManager,
        // chatContainer and both adapters are lateinit and would throw
        // UninitializedPropertyAccessException if read earlier.
        searchll = mainContainer.findViewById(R.id.chat_search_ll)

        searchBtn = mainContainer.findViewById(R.id.chat_search_btn)
        searchBtn?.setOnClickListener { view -> onSearchClick(this, view) }

        backBtn = mainContainer.findViewById(R.id.chat_back_btn)
        backBtn?.setOnClickListener { view -> onKeyboardModeClick(this, view) }

        chatRefresh = mainContainer.findViewById(R.id.chat_refresh)
        chatRefresh?.setOnClickListener { view -> onClearHistoryClick(this, view) }

        chatTabRV = mainContainer.findViewById(R.id.chat_tab_rv)
        // The tip strip stays hidden until refreshChatTips receives a non-null tip list.
        chatTabRV.visibility = View.GONE
        val l = LinearLayoutManager(context)
        l.orientation = LinearLayoutManager.HORIZONTAL
        chatTabRV.layoutManager = l
        chatTabAdapter = ChatTabAdapter(chatTipList,object :
            ChatTabAdapter.OnItemClick{
            override fun onItemClick(tip: ChatTip) {
                // Tapping a tip fetches the text for that tip's name and puts it in the input
                // field; it does not start a chat by itself.
                searchChatTipResp(tip.name)
            }
        })
        chatTabRV.adapter = chatTabAdapter
        chatTabAdapter.notifyDataSetChanged()

        remainLL = mainContainer.findViewById(R.id.remain_ll)
        remainLL?.visibility = View.GONE
        remainTitle = mainContainer.findViewById(R.id.remain_title)
        remainBtn = mainContainer.findViewById(R.id.remain_btn)
        remainBtn?.setOnClickListener { view -> onVipClick(this, view) }
        remainClose = mainContainer.findViewById(R.id.remain_close)
        remainClose?.setOnClickListener { view -> onRemainCloseClick(this, view) }

        chatContainer = mainContainer.findViewById(R.id.chat_container)
        chatContainer.setOnClickListener { view -> onSwitchKeyboardClick(this, view) }

        chatRV = mainContainer.findViewById(R.id.chat_recycler_view)
        // With no item animator, the repeated notifyItemChanged calls during streaming rebind the
        // answer row without a change animation.
        chatRV.itemAnimator = null
        layoutManager = LinearLayoutManager(context)
        // 设置 LayoutManager
        layoutManager.stackFromEnd = true
        chatRV.layoutManager = layoutManager
        // 设置间距
        val spaceInPixels = context.resources.getDimensionPixelSize(R.dimen.space)
        chatRV.addItemDecoration(SpaceItemDecoration(spaceInPixels))
        // The adapter's two callbacks send a chosen message into the text field and ask the
        // service to switch keyboards.
        chatAdapter = ChatAdapter(
            context,
            chats,
            { msg -> onCommitMessage(this, msg) },
            { onSwitchKeyboardRequested(this) }
        )
        chatRV.adapter =chatAdapter
        chatAdapter.notifyDataSetChanged()
        scrollToBottom()
        // The message area is shown only when at least one message exists; the same rule is
        // applied after every list change.
        chatContainer.visibility = if(chats.size > 0){
            VISIBLE
        }else{
            GONE
        }

        keyboardShowBtn = mainContainer.findViewById(R.id.keyboard_show_btn)
        keyboardShowBtn?.setOnClickListener { view -> onKeyboardShowClick(this, view) }
    }

    //-------------------- 功能实现 --------------------
    fun hideChatMode(){
        // The tip strip (chatTabRV) keeps its visibility; only the search bar, quota banner and
        // message list are hidden.
        searchll?.visibility = GONE
        remainLL?.visibility = GONE
        chatContainer.visibility = View.GONE
    }

    fun showChatMode() {
        searchll?.visibility = VISIBLE
        chatContainer.visibility = if (chats.size > 0) {
            VISIBLE
        } else {
            GONE
        }
        // Each time the panel is shown, the tip list is fetched again.
        refreshChatTips()
    }

    fun refreshChatTips(){
        // Asynchronous Retrofit call. On Android, Retrofit delivers these callbacks on the main
        // thread, so the adapter and views can be updated directly.
        val api = TocServiceCreator.create(TocApiIndexService::class.java)
        val call = api.getTipList()
        call.enqueue(object : Callback<TocNetBaseResponse<Array<ChatTip>>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<Array<ChatTip>>>,
                response: RetrofitResponse<TocNetBaseResponse<Array<ChatTip>>>
            ) {
                // A null body or null data leaves the previous tips and visibility unchanged.
                // Failures are only logged.
                if (call.isExecuted && response.body()?.data != null) {
                    val ls = response.body()?.data as Array<ChatTip>
                    // The list is cleared and refilled in place, so ChatTabAdapter keeps pointing
                    // at the same list.
                    chatTipList.clear()
                    chatTipList.addAll(ls)
                    chatTabAdapter.notifyDataSetChanged()
                    chatTabRV.visibility = View.VISIBLE
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<Array<ChatTip>>>, t: Throwable) {
                Log.d("getTipList：", t.toString())
            }

        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun searchChatOrExpandStream(
        keyword: String,
        name: String? = null,
        type: Int? = null){
        // Uses the chat stream unless both name and type are given, in which case the expand-scene
        // stream is used. The user's message is added directly with no uuid, so it never merges
        // with an answer.
        val chatMessage = ChatMessage(
            content = mutableStateOf(keyword),
            uid = getUserId(getSharedPrefs(context)),
            time = System.currentTimeMillis(),
            uuid = null
        )
        chats.add(chatMessage)
        chatContainer.visibility = if(chats.size > 0){
            VISIBLE
        }else{
            GONE
        }
        chatAdapter.notifyDataSetChanged()
        scrollToBottom()

        // One uuid per request. Every successful chunk's answer carries it, so chatsAddOrUpdate
        // appends chunks into one bubble. For example, chunks "Hel" then "lo" first insert "Hel"
        // and then turn that entry into "Hello".
        val uuidString = UUID.randomUUID().toString()

        // A new limiter is made for each request. It is started in the GlobalScope block below and
        // stopped by is_end, by the empty close marker, by a double parse failure or by stream
        // failure.
        val rateLimiter = RateLimiter<String>(70L)

        // Items are handled inside MainScope, so view and adapter changes happen on the main
        // thread even though the stream delivers items elsewhere.
        rateLimiter.processItem =  { item ->
            // 处理逻辑：解析流式返回的数据并更新回答
            MainScope().launch {
                // "" is queued when the stream closes: every chunk before it has been shown.
                if (item.isEmpty()) {
                    rateLimiter.stop()
                    return@launch
                }
                try {
                    withContext(Dispatchers.Main.immediate) {
                        try {
                            // First tries the chat-stream shape. If anything in this block throws,
                            // the catch below parses the same item again as
                            // StreamResponse<ExpandScene?>.
                            val errType: Type = object : TypeToken<StreamResponse<ChatStreamMsg?>?>() {}.type
                            val errMsg =
                                Gson().fromJson<StreamResponse<ChatStreamMsg?>>(item, errType)

                            // Code 400 is the out-of-quota path. It shows zero remaining uses,
                            // lets canShowRemainNumVWhenChat decide whether the banner appears,
                            // shows the server message and adds a notice with no uuid, so the
                            // notice is always a separate bubble.
                            if (errMsg.code == 400) {
                                remainTitle?.text = "今日剩余0次"
                                remainLL?.visibility = if (canShowRemainNumVWhenChat(getSharedPrefs(context),0)) {
                                    VISIBLE
                                } else {
                                    GONE
                                }
                                service.mSkbContainer.showErr(errMsg.message)
                                addAnswer(
                                    text = "今日剩余0次，请点击上方“解锁权益”开通不限次数的会员服务",
                                    num = 0,
                                )
                            } else {
                                // For a normal chunk, the remaining count goes into the banner;
                                // for example, num 2 gives "今日剩余2次". The chunk's result text is
                                // appended to the answer under uuidString.
                                val r = errMsg.data
                                if (r != null) {
                                    remainTitle?.text="今日剩余"+r.num+"次"
                                    remainLL?.visibility =
                                        if (canShowRemainNumVWhenChat(getSharedPrefs(context),r.num)) {
                                            VISIBLE
                                        } else {
                                            GONE
                                        }
                                    addAnswer(
                                        uuid = uuidString,
                                        text = r.result,
                                        num = r.num
                                    )
                                }else{
                                    // A chunk without data adds the generic apology bubble. Its
                                    // num defaults to the last message's count.
                                    showError()
                                }
                            }
                            // Checked after either branch. A chunk marked is_end stops the limiter
                            // even if the stream has not closed yet.
                            if (errMsg.data?.is_end == true){
                                rateLimiter.stop()
                            }
                        }catch (e:Exception){
                            Log.d("MyEventSourceListener","解析失败1:"+e.localizedMessage)
                            try {
                                // Fallback for the expand-scene stream. It uses the same 400 and
                                // quota handling, but the answer text comes from the content field
                                // instead of result.
                                val errType: Type = object : TypeToken<StreamResponse<ExpandScene?>?>() {}.type
                                val errMsg =
                                    Gson().fromJson<StreamResponse<ExpandScene?>>(item, errType)
                                if (errMsg.code == 400) {
                                    remainTitle?.text = "今日剩余0次"
                                    remainLL?.visibility = if (canShowRemainNumVWhenChat(getSharedPrefs(context),0)) {
                                        VISIBLE
                                    } else {
                                        GONE
                                    }
                                    service.mSkbContainer.showErr(errMsg.message)
                                    addAnswer(
                                        text = "今日剩余0次，请点击上方“解锁权益”开通不限次数的会员服务",
                                        num = 0,
                                    )
                                } else {
                                    val r = errMsg.data
                                    if (r != null) {
                                        remainTitle?.text = "今日剩余"+r.num+"次"
                                        remainLL?.visibility =
                                            if (canShowRemainNumVWhenChat(getSharedPrefs(context),r.num)) {
                                                VISIBLE
                                            } else {
                                                GONE
                                            }
                                        addAnswer(
                                            uuid = uuidString,
                                            text = r.content,
                                            num = r.num
                                        )
                                    }else{
                                        showError()
                                    }
                                }
                            }catch (e:Exception){
                                // When neither shape parses, the limiter is stopped and the
                                // failure is only logged; no error bubble is added.
                                rateLimiter.stop()
                                Log.d("MyEventSourceListener","解析失败2:"+e.localizedMessage)
                            }
                        }
                        // 推迟恢复，避免过高的调用频率
                        delay(1)
                    }
                } catch (e: Exception) {
                    // 忽略切换线程时的异常
                }
            }
        }
        // The waiting toast is hidden later by onStreamOpen or onStreamFailure.
        service.toasterVC.showToastWithHUDStyle("稍等片刻，AI为您生成中…")

        GlobalScope.launch {
            // The limiter is started before the stream request is made, so it is already running
            // when the listener begins adding items.
            rateLimiter.start()
            // 设置所有回调
            val listener = MyEventSourceListener(
                { response -> onStreamOpen(this@TabChatV, response) },
                { str -> addRateLimitedItem(rateLimiter, str) },
                { addRateLimitedItem(rateLimiter, "") },
                { e, response -> onStreamFailure(rateLimiter, this, this@TabChatV, e, response) }
            )
            // Both name and type must be non-null for the expand-scene stream; if only one is
            // given, the plain chat stream is used.
            if (name != null && type != null) {
                TocEventStreamService.getExpandSceneStream(keyword,name,type,listener)
            }else{
                TocEventStreamService.getChat358Stream(keyword,listener)
            }
        }
    }

    fun showError() {
        // Added with no uuid, so it always becomes a new bubble.
        addAnswer(
            text = "抱歉哦，请换个问题再搜索试试。",
        )
    }

    fun scrollToBottom() {
        // Waits 100 ms on a one-shot Timer before scrolling, giving the adapter time to lay out
        // newly inserted rows; the timer cancels itself so its thread does not stay alive.
        GlobalScope.launch {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() { // 切换到主线程更新UI
                    timer.cancel()
                    MainScope().launch {
                        // The scroll targets the last item, and is posted back to MainScope
                        // because TimerTask runs on the timer's background thread.
                        layoutManager.scrollToPositionWithOffset(
                            chatAdapter.itemCount - 1,
                            Integer.MIN_VALUE
                        )
                    }
                }
            }, 100)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAnswer(
        uuid: String? = null,
        text: String,
        num: Int = lastRemainNum()
    ) {
        // The num default is evaluated at call time, so bubbles added without a count repeat the
        // last message's count.
        val chatMessage = ChatMessage(
            content = mutableStateOf(text),
            type = ChatMessage_Type_ANSWER,
            uid = getUserId(getSharedPrefs(context)),
            time = System.currentTimeMillis(),
            uuid = uuid,
            num = num
        )
        chatsAddOrUpdate(chatMessage)
    }

    /**
     * Adds a message, or extends an existing one when its uuid matches. Messages with a null uuid
     * are always appended, so only streamed answer chunks merge.
     */
    fun chatsAddOrUpdate(message: ChatMessage) {
        // 找到已存在的 chat 的 index，这里是根据 uuid 查找的；没有 uuid 的消息总是新增
        val existingIndex = if (message.uuid == null) -1 else chats.indexOfFirst { it.uuid == message.uuid }

        if (existingIndex == -1) {
            // 不存在，则添加到列表中
            chats.add(message)
            // The insert position is chats.size - 1 because add always appends.
            chatAdapter.notifyItemInserted(chats.size - 1)
            chatContainer.visibility = if(chats.size > 0){
                View.VISIBLE
            }else{
                View.GONE
            }
            scrollToBottom()
        } else {
            // 存在，则拼接 content 并更新
            val existingChat = chats[existingIndex]
            // content is a Compose mutable state that the list entry already holds, so writing its
            // value changes the stored message in place.
            existingChat.content.value =  existingChat.content.value+message.content.value  // 这里只拼接，不进行额外处理
            // 确保 RecyclerView 更新
            chatAdapter.notifyItemChanged(existingIndex)
        }
        // 更新日志
        Log.d("MyEventSourceListener", "Updated chat at index: $existingIndex with content: ${message.content}")
    }

    /**
     * Reads the count from the last message of any kind, including user questions. An empty
     * conversation yields 3.
     */
    fun lastRemainNum(): Int{
        val l = chats.lastOrNull()
        return if (l != null){
            l.num
        }else{
            3
        }
    }

    //-------------------- 事件处理 --------------------
    private fun onSearchClick(
        it: TabChatV,
        view: View
    ) {
        // 点击chat搜索按钮，隐藏键盘
        it.service.hideKeyboardWhenChatV() // 切换模式用

        // 搜索当前输入框内容
        it.searchChatOrExpandStream(
            it.service.currentInputConnection.getAllInputText()
        )
    }

    /**
     * Only hides the banner; the next answer that reports a count may show it again.
     */
    private fun onRemainCloseClick(
        it: TabChatV,
        view: View
    ) {
        it.remainLL?.visibility = View.GONE
    }

    private fun onKeyboardShowClick(
        it: TabChatV,
        view: View
    ) {
        it.service.showKeyboardWhenChatV()
    }

    /**
     * Besides restoring the keyboard, this returns the skin container to the normal keyboard
     * layout.
     */
    private fun onKeyboardModeClick(
        it: TabChatV,
        view: View
    ){
        it.service.showKeyboardWhenChatV() // 切换模式用
        it.service.mSkbContainer.changeToKeyboardForNormal()
    }

    /**
     * Fetches the text for a tip name. On success it replaces everything in the host field: all
     * existing text is deleted, then the result is committed without bringing the keyboard back.
     */
    fun searchChatTipResp(keyword: String) {
        val api = TocServiceCreator.create(TocApiIndexService::class.java)
        val call = api.getTipSpeechList(keyword)
        call.enqueue(object : Callback<TocNetBaseResponse<String>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<String>>,
                response: RetrofitResponse<TocNetBaseResponse<String>>
            ) {
                // A null body or null data does nothing; failures are only logged.
                if (call.isExecuted && response.body()?.data != null) {
                    val r = response.body()?.data
                    if (r != null){
                        val ic: InputConnection? = service.currentInputConnection
                        ic?.deleteAllInputText()
                        service.commitResultWithoutKeyboard(r)
                    }
                }
            }

            override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                Log.d("getTipSpeechList：", t.toString())
            }

        })
    }

    /**
     * These handlers have no instance of their own, so each receives the TabChatV it acts on as a
     * parameter.
     */
    companion object {
        /**
         * Clears the server-side history first. Local messages are removed only when the reply's
         * code is 200, so a failed call keeps the visible conversation.
         */
        private fun onClearHistoryClick(
            it: TabChatV,
            view: View
        ) {
            val api = TocServiceCreator.create(TocApiIndexService::class.java)
            val call = api.clearHistory()
            call.enqueue(object : Callback<TocNetBaseResponse<String>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<String>>,
                    response: RetrofitResponse<TocNetBaseResponse<String>>
                ) {
                    if (call.isExecuted && response.body()?.code == 200) {
                        it.chats.clear()
                        it.chatContainer.visibility = if (it.chats.size > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        it.chatAdapter.notifyDataSetChanged()
                        it.service.showToastOnKeyboard("已开启新对话")
                    }
                }

                override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                    Log.d("clearHistory接口错误：", t.message ?:"" )
                }

            })
        }

        /**
         * Opens the VIP screen, then restores the keyboard and its normal layout so the panel is
         * not left in chat mode.
         */
        private fun onVipClick(
            it: TabChatV,
            view: View
        ) {
            it.service.launchAppVIPActivity()
            it.service.showKeyboardWhenChatV() // 切换模式用
            it.service.mSkbContainer.changeToKeyboardForNormal()
        }
        /**
         * Used both for taps on the message area and for requests from ChatAdapter (below).
         */
        private fun onSwitchKeyboardClick(
            it: TabChatV,
            view: View
        ) {
            it.service.switchKeyboardWhenChatV()
        }

        private fun onSwitchKeyboardRequested(
            v: TabChatV
        ){
            v.service.switchKeyboardWhenChatV()
        }

        /**
         * Replaces the whole text field with the chosen message, in the same way as
         * searchChatTipResp.
         */
        private fun onCommitMessage(
            v: TabChatV,
            data: String
        ){
            val ic: InputConnection? = v.service.currentInputConnection
            ic?.deleteAllInputText()
            v.service.commitResultWithoutKeyboard(data)
        }

        /**
         * Stops the limiter right away, so no further chunks from this request are processed. It
         * then tries to show the server's error message from the failed response.
         */
        private fun onStreamFailure(
            l: RateLimiter<String>,
            scope: CoroutineScope,
            v: TabChatV,
            e: Throwable?,
            response: Response?
        ){
            MainScope().launch {
                v.service.toasterVC.hide()
            }
            l.stop()
            if (response != null) {
                // 获取响应体内容
                val responseBody = response.body
                // OkHttp's body.string() reads the body to the end and consumes it, so it can be
                // read only once here.
                val responseBodyString = responseBody?.string()

                // 解析为 JSON
                if (responseBodyString != null) {
                    val gson = Gson()
                    try {
                        // Gson returns null for empty input, in which case nothing is shown.
                        val errMsg = gson.fromJson(responseBodyString, TocNetBaseResponse::class.java) ?: return
                        Log.d("TabChatV", "code: ${errMsg.code}, msg: ${errMsg.msg}, data: ${errMsg.data}")
                        val message = errMsg.msg
                        MainScope().launch {
                            // The toast is posted to MainScope because this callback may run off
                            // the main thread.
                            v.service.toasterVC.showToast(message)
                        }
                    } catch (e: JsonSyntaxException) {
                        Log.e("TabChatV", "解析 JSON 失败: ${e.message}")
                    }
                } else {
                    Log.d("TabChatV", "响应体为空")
                }
            } else {
                Log.d("TabChatV", "响应为空")
            }
        }

        /**
         * Opening the stream only dismisses the waiting toast; chunks arrive through the event
         * callback.
         */
        private fun onStreamOpen(
            v: TabChatV,
            response: Response?
        ) {
            MainScope().launch {
                v.service.toasterVC.hide()
            }
        }

        /**
         * Shared by the event and close callbacks. The close callback passes "", which processItem
         * treats as end of stream.
         */
        private fun addRateLimitedItem(
            rateLimiter: RateLimiter<String>,
            str: String
        ){
            // 在任何地方添加数据项
            rateLimiter.addItem(str)
        }
    }
}

/*
 * Drives an input-method panel with three parts: a grid of AI starter options fetched from a
 * server, six AI mode buttons, and the AI answer streamed into the focused text field. initLayout
 * binds the mode buttons, restores the saved mode, sets up the grid and wires the return, delete
 * and keyboard keys. refreshList then fills the options list that is shared with the adapter.
 * Tapping an option clears the field, turns the selected mode into a chat type and calls
 * getAiStart, which opens an event stream. Each chunk of that stream goes through a RateLimiter to
 * processStreamData on the main thread. aiIntroResultStr holds text between chunks and is cleared
 * at the start of a stream, on reset, on failure and at the end. The delete key mixes long-press
 * deletion through LongPressTimer with vertical swipes that delete left or right of the cursor.
 */
package com.lansanex.xiaoguan.toc.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.StreamResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgentChatType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatStreamMsg
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.net.stream.MyEventSourceListener
import com.lansanex.xiaoguan.toc.net.stream.TocEventStreamService
import com.lansanex.xiaoguan.toc.utils.RateLimiter
import com.lansanex.xiaoguan.toc.utils.delete
import com.lansanex.xiaoguan.toc.utils.deleteAllInputText
import com.lansanex.xiaoguan.toc.utils.deleteLeftOfCursor
import com.lansanex.xiaoguan.toc.utils.deleteRightOfCursor
import com.lansanex.xiaoguan.toc.utils.getAIIntroChatTypeIndex
import com.lansanex.xiaoguan.toc.utils.getGradeId
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setAIIntroChatTypeIndex
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response as RetrofitResponse

/**
 * One instance serves one keyboard view. initLayout must run before changeAIStatus, refreshList or
 * any key handler, because the buttons, RecyclerView and adapter are lateinit.
 */
class TabAIIntroV(
    var context: Context,
    var service: YiBoInputMethodService,
    var keyBorad: View,
    var model: TabAIIntroModel = TabAIIntroModel(context)) {
    // UI Related
    val TAG = "TabAIIntroV"
    private lateinit var optionsRV: RecyclerView
    /**
     * The adapter holds this same list. refreshList replaces its contents in place, so the
     * reference the adapter holds stays valid.
     */
    private val options = ArrayList<AIIntroOption>()
    private lateinit var optionsAdapter: AIIntroOptionAdapter
    var isLastLongPressDelete: Boolean = false // 识别是否为删除键长按后抬起, 防止触发其它事件
    /**
     * Set by changeAIStatus and read by tapOption, which maps it to a chat type through
     * AIAgentChatType.fromModeIndex.
     */
    private var selectedAIIndex: Int = 0;
    /**
     * Collects streamed chunks that contain a line break and are not yet committed.
     * processStreamData prepends it to the next commit.
     */
    var aiIntroResultStr: String = "";

    // AI Integration UI define
    private lateinit var aiModeBtn1: TextView;
    private lateinit var aiModeBtn2: TextView;
    private lateinit var aiModeBtn3: TextView;
    private lateinit var aiModeBtn4: TextView;
    private lateinit var aiModeBtn5: TextView;
    private lateinit var aiModeBtn6: TextView;

    // 删除键长按判断使用
    private var previousYForDeleteKey = 0f
    private var startTimeForDeleteKey: Long = 0L
    /**
     * A vertical move counts as a swipe only if it travels more than this distance in less than
     * thresholdTime since the last reference sample. For example, 15 px in 120 ms triggers, while
     * 15 px in 250 ms does not.
     */
    private val thresholdDistance = 10f // pixels
    private val thresholdTime = 200L

    // 上次触发上/下滑动的时间(防止无限触发上/下滑动)
    private var lastPanTime = 0L
    /**
     * After any swipe, downward swipes and the delete-on-release tap are ignored for this long.
     * Upward swipes are not held back by this interval.
     */
    private val PAN_TIME_INTERVAL = 1000L // 1秒

    /**
     * Created lazily by processDelKeyLongPress and set to null on release, on cancel, or when a
     * release is reported as handled.
     */
    var timer: LongPressTimer? = null



    private fun onOptionTap(v: TabAIIntroV, opt: AIIntroOption) {
        v.tapOption(opt)
    }

    private fun onEnterClick(v: TabAIIntroV, ignored: View) {
        v.service.commitResultWithoutKeyboard("\n")

    }

    /**
     * The long-press action given to LongPressTimer. It deletes through the current input
     * connection.
     */
    private fun deleteOnLongPress(v: TabAIIntroV) {
        val inputConnection: InputConnection = v.service.getCurrentInputConnection()
        inputConnection.delete()
    }

    /**
     * Every path returns false, so the touch is never consumed here. The stages run in order: the
     * long-press timer first, then swipe detection on MOVE, then tap deletion on UP.
     */
    private fun onDeleteTouch(v: TabAIIntroV, button: View?, mv: MotionEvent?): Boolean {
        // 处理长按删除
        if (v.processDelKeyLongPress(mv!!)) {
            // 长按已处理, 释放timer对象
            v.timer = null
            // processDelKeyLongPress can return true only on ACTION_UP. In that case the swipe and
            // tap stages are skipped, so one press does not delete twice.
            return false
        }
        when (mv.action) {
            MotionEvent.ACTION_DOWN-> {
                // DOWN records the reference position and time that the MOVE branches compare
                // against.
                previousYForDeleteKey = mv.y
                startTimeForDeleteKey = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                previousYForDeleteKey = 0f
                startTimeForDeleteKey = 0L
            }
            MotionEvent.ACTION_MOVE-> {
                val currentY = mv.y
                // View y grows downward, so a falling y is an upward swipe, which deletes left of
                // the cursor.
                if (currentY < previousYForDeleteKey) {
                    val deltaY = Math.abs(currentY - previousYForDeleteKey)
                    val deltaTime = System.currentTimeMillis() - startTimeForDeleteKey
                    if (deltaY > thresholdDistance && deltaTime < thresholdTime) {
                        Log.d("删除测试", "onTouch: 上滑生效");
                        val inputConnection: InputConnection = service.getCurrentInputConnection()
                        inputConnection.deleteLeftOfCursor();
                        lastPanTime = System.currentTimeMillis();
                        return false
                    } else {
                        // A move that is too short or too slow becomes the new reference. The
                        // threshold is therefore measured from the latest such sample, not from
                        // the touch-down point.
                        previousYForDeleteKey = currentY
                        startTimeForDeleteKey = System.currentTimeMillis()
                    }
                } else if (currentY > previousYForDeleteKey) {
                    val deltaY = Math.abs(currentY - previousYForDeleteKey)
                    val deltaTime = System.currentTimeMillis() - startTimeForDeleteKey

                    // Unlike the upward branch, this one also requires PAN_TIME_INTERVAL to have
                    // passed since the last swipe.
                    if (deltaY > thresholdDistance && deltaTime < thresholdTime
                        && System.currentTimeMillis() - lastPanTime > PAN_TIME_INTERVAL) {
                        Log.d("删除测试", "onTouch: 下滑生效");
                        val inputConnection: InputConnection = service.getCurrentInputConnection()
                        inputConnection.deleteRightOfCursor();
                        lastPanTime = System.currentTimeMillis();
                        return false
                    } else {
                        previousYForDeleteKey = currentY
                        startTimeForDeleteKey = System.currentTimeMillis()
                    }
                }
            }
        }
        // For example, with a swipe at t = 0 and release at t = 300 ms, 300 is not greater than
        // 1000, so the release deletes nothing extra.
        if (System.currentTimeMillis() - lastPanTime > PAN_TIME_INTERVAL) {
            when (mv.action) {
                //按下
                MotionEvent.ACTION_DOWN -> Log.i(TAG, "onTouch: DOWN3: " + button?.tag);
                //移动
                MotionEvent.ACTION_MOVE -> Log.i(TAG, "onTouch: MOVE3: " + button?.tag);
                //弹起
                MotionEvent.ACTION_UP -> {
                    Log.i(TAG, "onTouch: UP3: " + button?.tag);
                    // When this flag is set, the release only clears it instead of deleting a
                    // character.
                    if (isLastLongPressDelete) {
                        // 重置标志位
                        isLastLongPressDelete = false;
                    }
                    else {
                        Log.i("删除测试","点击");
                        val inputConnection: InputConnection = service.getCurrentInputConnection()
                        inputConnection.delete();
                    }
                    // Dropping the timer makes the next press create a fresh one.
                    timer = null;
                }
                MotionEvent.ACTION_CANCEL -> {
                    Log.i(TAG, "onTouch: CANCEL3: " + button?.tag);
                    // 重置标志位
                    isLastLongPressDelete = false;
                    timer = null;
                }
            }
        }
        return false
    }

    /**
     * Each mode-button handler passes its fixed index, from 0 to 5, to changeAIStatus.
     */
    private fun onAiModeClick0(v: TabAIIntroV, ignored: View) {
        v.changeAIStatus(0);
    }
    private fun onAiModeClick1(v: TabAIIntroV, ignored: View) {
        v.changeAIStatus(1);
    }
    private fun onAiModeClick2(v: TabAIIntroV, ignored: View) {
        v.changeAIStatus(2);
    }
    private fun onAiModeClick3(v: TabAIIntroV, ignored: View) {
        v.changeAIStatus(3);
    }
    private fun onAiModeClick4(v: TabAIIntroV, ignored: View) {
        v.changeAIStatus(4);
    }
    private fun onAiModeClick5(v: TabAIIntroV, ignored: View) {
        v.changeAIStatus(5);
    }

    /**
     * Chunks are queued rather than handled here. The limiter later hands them to the processItem
     * set in getAiStart.
     */
    private fun onStreamData(limiter: RateLimiter<String>, data: String) {
        limiter.addItem(data)
    }

    /**
     * Hides the waiting HUD on the main thread once the stream opens.
     */
    private fun onStreamOpen(v: TabAIIntroV, response: Response?) {
        // UI
        MainScope().launch { v.service.toasterVC.hide() }
    }

    /**
     * Stops the limiter and drops any buffered text. If the error body parses as
     * TocNetBaseResponse, its msg is shown as a toast. Reading the body with string() consumes it.
     */
    private fun onStreamFailure(
        limiter: RateLimiter<String>,
        v: TabAIIntroV,
        scope: CoroutineScope,
        t: Throwable?,
        response: Response?
    ) {
        // UI
        MainScope().launch {
            v.service.toasterVC.hide()
        }
        limiter.stop()
        v.aiIntroResultStr = "";

        if (response != null) {
            val jsonResponse = response.body?.string()
            if (jsonResponse != null) {
                val gson = Gson()
                try {
                    // A null parse result ends the method without a toast.
                    val parsedResponse = gson.fromJson(jsonResponse, TocNetBaseResponse::class.java) ?: return
                    Log.d("TabChatV", "code: ${parsedResponse.code}, msg: ${parsedResponse.msg}, data: ${parsedResponse.data}")
                    MainScope().launch {
                        v.service.toasterVC.showToast(parsedResponse.msg)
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
     * Passed to the listener as its third callback. It clears the buffered text.
     */
    private fun resetResult(v: TabAIIntroV){
        v.aiIntroResultStr = ""
    }

    /**
     * Handles one stream chunk. Code 400 shows the server message. A chunk containing a line break
     * is held in aiIntroResultStr, and the buffer is committed together with the next chunk that
     * has none. Example: "a\n" then "b" commits "a\nb" once. The final chunk is committed
     * together with any buffered text.
     */
    private fun processStreamData(limiter: RateLimiter<String>, data: String) {
        try {
            val gson = Gson()
            // The TypeToken keeps the generic argument, so Gson builds a ChatStreamMsg for data
            // instead of a map.
            val streamType = object : TypeToken<StreamResponse<ChatStreamMsg>>() {}.type
            val response: StreamResponse<ChatStreamMsg> = gson.fromJson(data, streamType)
            // A 400 commits nothing. The stream stops only if this chunk also carries is_end,
            // through the check after the if/else.
            if (response.code == 400){
                service.mSkbContainer.showErr(response.message)
            }else{
                var result = response.data?.result;
                if (result != null){
                    if (response.data?.is_end == true) {
                        // For example, a buffer of "x\n" and a final chunk of "y\r\n" join to
                        // "x\ny\r\n", and the loop trims this to "x\ny".
                        result = aiIntroResultStr + result
                        // 去除尾部回车和换行
                        while (result!!.isNotEmpty() && (result!!.last() == '\n' || result!!.last() == '\r') ) {
                            result = result!!.dropLast(1)
                        }
                        // 结束
                        service.currentInputConnection.commitText(result,1);
                        limiter.stop();
                    }
                    else{
                        // Commits use newCursorPosition 1, which puts the cursor after the
                        // inserted text, so successive chunks append in order.
                        if( result.contains("\n") ||  result.contains("\r")  ) {
                            aiIntroResultStr += result;
                        }
                        else{
                            // 上屏当前字符串
                            service.currentInputConnection.commitText(aiIntroResultStr + result, 1);
                            // 置空字符串
                            aiIntroResultStr = ""
                        }
                    }
                }
                else{
                    // A non-error chunk with no result shows a generic error but does not stop the
                    // stream unless is_end is set.
                    service.mSkbContainer.showErr("抱歉哦，请换个问题再搜索试试。")
                }
            }
            // This runs after every branch, including code 400, so the end flag always stops the
            // limiter and empties the buffer.
            if (response.data?.is_end == true) {
                // 结束
                // 置空
                limiter.stop()
                aiIntroResultStr = "";
            }
        } catch (e: Exception) {
            limiter.stop()
            aiIntroResultStr = "";
            Log.e("MyEventSourceListener", "解析失败1:" + e.localizedMessage)
            service.mSkbContainer.showErr("抱歉哦，请换个问题再搜索试试。")
        }
    }


    /**
     * 切换AI模式, 高亮选中按钮并保存选中项
     */
    fun changeAIStatus(tag: Int) {

        selectedAIIndex = tag;

        // All six buttons are reset to gray first, so only the chosen one ends up highlighted. A
        // tag outside 0..5 leaves all of them gray but is still saved.
        aiModeBtn1.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn1.setTextColor(ContextCompat.getColor(context, R.color.black))

        aiModeBtn2.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn2.setTextColor(ContextCompat.getColor(context, R.color.black))

        aiModeBtn3.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn3.setTextColor(ContextCompat.getColor(context, R.color.black))

        aiModeBtn4.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn4.setTextColor(ContextCompat.getColor(context, R.color.black))

        aiModeBtn5.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn5.setTextColor(ContextCompat.getColor(context, R.color.black))

        aiModeBtn6.setBackgroundResource(R.drawable.btn_bg_gray2)
        aiModeBtn6.setTextColor(ContextCompat.getColor(context, R.color.black))

        when (tag) {
            0 -> {
                aiModeBtn1.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn1.setTextColor(ContextCompat.getColor(context, R.color.white))

            }

            1 -> {
                aiModeBtn2.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn2.setTextColor(ContextCompat.getColor(context, R.color.white))

            }

            2 -> {
                aiModeBtn3.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn3.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
            3 -> {
                aiModeBtn4.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn4.setTextColor(ContextCompat.getColor(context, R.color.white))

            }
            4 -> {
                aiModeBtn5.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn5.setTextColor(ContextCompat.getColor(context, R.color.white))
            }


            5 -> {
                aiModeBtn6.setBackgroundResource(R.drawable.btn_bg_primary_green_alpha)
                aiModeBtn6.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
        // 保存到shared
        setAIIntroChatTypeIndex(getSharedPrefs(context),selectedAIIndex);
    }

    /**
     * Called at the end of initLayout, once the keyboard view's buttons exist.
     */
    fun configActionBtns() {

        keyBorad.findViewById<View>(R.id.aiintro_btn_return)
            .setOnClickListener { onEnterClick(this, it) }
        keyBorad.findViewById<LinearLayout>(R.id.aiintro_btn_delete)
            .setOnTouchListener { button, mv -> onDeleteTouch(this, button, mv) }
        keyBorad.findViewById<View>(R.id.aiintro_btn_keyboard)
            .setOnClickListener { onReturnClick(this, it) }
    }

    /**
     * Clears and hides the Q&A scene, then switches the candidates bar back to the keyboard tab.
     */
    private fun onReturnClick(v: TabAIIntroV, ignored: View) {
        v.service.qaSceneVC.clearAndHide()
        v.service.mCandidatesContainer.tapTabKeyboard()

    }

    /**
     * Starts one generation for the option id. Each call builds its own limiter and listener.
     * Concurrent calls share only aiIntroResultStr, and each call clears it at the start.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun getAiStart(id: Long, chatType: Int? = null) {

        aiIntroResultStr = "";
        val uuid = UUID.randomUUID().toString()

        // 初始化限流器
        val limiter = RateLimiter<String>(70)

        // processItem moves work to the main thread because processStreamData commits text and
        // shows errors.
        limiter.processItem = { data ->
            MainScope().launch {
                try {
                    // MainScope already runs on Main, so Main.immediate runs the block without a
                    // second dispatch.
                    withContext(Dispatchers.Main.immediate) {
                        processStreamData(limiter, data)
                    }
                } catch (e: Exception) {
                    limiter.stop()
                    aiIntroResultStr = "";
                    Log.e("MyEventSourceListener", "解析失败1:" + e.localizedMessage)
                    service.mSkbContainer.showErr("抱歉哦，请换个问题再搜索试试。")
                }
            }
        }
        // The HUD stays up until onStreamOpen or onStreamFailure hides it.
        service.toasterVC.showToastWithHUDStyle("稍等片刻，AI为您生成中…")

        // The stream is opened off the main thread. limiter.start runs before the request, so the
        // limiter is running before any chunk can arrive.
        GlobalScope.launch {
            limiter.start()
            val eventSourceListener = MyEventSourceListener(
                { response -> onStreamOpen(this@TabAIIntroV, response) },
                { data -> onStreamData(limiter, data) },
                { resetResult(this@TabAIIntroV) },
                { t, response -> onStreamFailure(limiter, this@TabAIIntroV, this, t, response) }
            )
            TocEventStreamService.getAiStart(id, chatType, eventSourceListener)
        }
    }

    /**
     * 初始化布局(监听按钮点击)
     */
    fun initLayout() {
        // AI功能按钮
        aiModeBtn1 = keyBorad.findViewById(R.id.ai_mode_1)
        aiModeBtn2 = keyBorad.findViewById(R.id.ai_mode_2)
        aiModeBtn3 = keyBorad.findViewById(R.id.ai_mode_3)
        aiModeBtn4 = keyBorad.findViewById(R.id.ai_mode_4)
        aiModeBtn5 = keyBorad.findViewById(R.id.ai_mode_5)
        aiModeBtn6 = keyBorad.findViewById(R.id.ai_mode_6)

        // Only grade id 7 shows the sixth mode. INVISIBLE keeps the button's space, so the other
        // buttons do not shift.
        var gradeId = getGradeId(getSharedPrefs(context));

        if(gradeId == 7L){
            aiModeBtn6.visibility = View.VISIBLE
        }else{
            aiModeBtn6.visibility = View.INVISIBLE
        }

        aiModeBtn1.setOnClickListener { onAiModeClick0(this, it) }
        aiModeBtn2.setOnClickListener { onAiModeClick1(this, it) }
        aiModeBtn3.setOnClickListener { onAiModeClick2(this, it) }
        aiModeBtn4.setOnClickListener { onAiModeClick3(this, it) }
        aiModeBtn5.setOnClickListener { onAiModeClick4(this, it) }
        aiModeBtn6.setOnClickListener { onAiModeClick5(this, it) }

        // 获取选中功能
        selectedAIIndex = getAIIntroChatTypeIndex(getSharedPrefs(context))
        // Restores the saved mode. This also writes the same index back to preferences.
        changeAIStatus(selectedAIIndex)

        optionsRV = keyBorad.findViewById(R.id.options_recycler)
        // Each cell is sized to a third of the RecyclerView's padded width.
        val aiIntroGridLayoutManager = AiIntroGridLayoutManager(context);

        optionsRV.layoutManager = aiIntroGridLayoutManager;
        optionsRV.setHasFixedSize(false)
        optionsRV.addItemDecoration(GridSpacingItemDecoration(3, 4))
        optionsAdapter = AIIntroOptionAdapter(
            options,
            { opt -> onOptionTap(this, opt) }
        )
        optionsRV.adapter = optionsAdapter

        configActionBtns()

    }

    // 删除键处理长按部分
    private fun processDelKeyLongPress(me: MotionEvent): Boolean {
        // 如果当前timer为空, 初始化timer
        if (timer == null) {
            // A new timer is created on the first event after the previous one was dropped, so
            // each press gets its own timer.
            timer = LongPressTimer { deleteOnLongPress(this) }
        }
        return when (me.action) {
            // Returns whatever removeTimer reports. onDeleteTouch treats true as a release already
            // handled by the long-press.
            MotionEvent.ACTION_UP -> timer!!.removeTimer()
            MotionEvent.ACTION_CANCEL -> {
                timer!!.removeTimer()
                false
            }

            MotionEvent.ACTION_DOWN -> {
                timer!!.startTimer()
                false
            }

            else -> false
        }
    }

    /**
     * Clears the whole field so the streamed answer replaces any typed text. A null input
     * connection skips the clear but still starts the stream. If fromModeIndex returns null, the
     * chat type sent is null.
     */
    private fun tapOption(opt: AIIntroOption) {
        // 获取当前输入连接
        val inputConnection: InputConnection? = service.getCurrentInputConnection()
        inputConnection?.let { it.deleteAllInputText() }
        var type = AIAgentChatType.fromModeIndex(selectedAIIndex)?.type

        getAiStart(opt.id, type)
    }

    /**
     * Works asynchronously. Options are replaced only when the body has data. On failure or an
     * empty body the list stays as it was. Retrofit on Android calls back on the main thread,
     * which notifyDataSetChanged needs.
     */
    fun refreshList() {
        val apiIndexService = TocServiceCreator.create(TocApiIndexService::class.java)
        val call = apiIndexService.getAiStartList()
        call.enqueue(object : Callback<TocNetBaseResponse<Array<AIIntroOption>>> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<TocNetBaseResponse<Array<AIIntroOption>>>, response: RetrofitResponse<TocNetBaseResponse<Array<AIIntroOption>>>) {
                val baseResponse = response.body()
                    baseResponse?.data?.let { data ->
                    options.clear();
                    options.addAll(data);
                    optionsAdapter.notifyDataSetChanged()
                }
            }
            override fun onFailure(call: Call<TocNetBaseResponse<Array<AIIntroOption>>>, t: Throwable) {
            }
        })

    }

}

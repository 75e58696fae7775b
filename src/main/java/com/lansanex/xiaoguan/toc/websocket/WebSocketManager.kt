/*
 * Keeps one chat WebSocket open for the signed-in user, turns incoming JSON frames into stored IM
 * messages, and sends outgoing chat payloads. initWebSocket closes any previous socket, opens a
 * new one whose URL carries the user id, and restarts a shared Timer that sends "ping" every
 * minute. The listener tries to parse a frame as a single message, falls back to a list of
 * messages, saves each one through the message DAO, marks its peer as unread and refreshes the
 * conversation list. On failure a reconnect is scheduled on the shared Timer one minute later, and
 * the send methods share the webSocket field.
 */
package com.lansanex.xiaoguan.toc.websocket

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.IMMessage_Type_Image
import com.lansanex.xiaoguan.toc.db.entity.IMMessage_Type_Normal
import com.lansanex.xiaoguan.toc.db.entity.IMMessage_Type_Phone
import com.lansanex.xiaoguan.toc.db.entity.IMMessage_Type_Wechat
import com.lansanex.xiaoguan.toc.managers.AppNotificationManager
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.ApiException
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setHasUnRead
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

object WebSocketManager {

    /**
     * Shared by the heartbeat and the failure reconnect; cancelling it discards every task still
     * scheduled on it, including a pending reconnect.
     */
    private var timer: Timer? = null
    /**
     * Null until the first initWebSocket; each send method does nothing while it is null.
     */
    internal var webSocket: WebSocket? = null
    val TAG = "WebSocket"

    /**
     * Locks the WebSocketManager object so that cancelling and replacing the timer cannot
     * interleave between threads.
     */
    @Synchronized
    private fun initTimer() {
        // The old timer is cancelled first; otherwise each reconnect would add another heartbeat
        // task.
        timer?.cancel()
        timer = null
        timer = Timer()
        //发送心跳包
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // The first ping goes out after 60 000 ms and then every 60 000 ms; a tick is
                // skipped while webSocket is null.
                webSocket?.send("ping")
            }
        }, (1000 * 60).toLong(), (1000 * 60).toLong())
    }

    /**
     * Safe to call repeatedly: it closes the current socket with code 1000 before opening a new
     * one.
     */
    fun initWebSocket(context: Context) {
        // Step 1: Create Request Object
        webSocket?.close(1000, null)
        // The c_id query parameter comes from AppState.vm.userInfo, so user info has to be loaded
        // before this is called.
        val request = Request.Builder()
            .url(
                ServerConfig.url("ws://chat.example:9509" +
                        "?c_id=${AppState.vm.userInfo.id}")
            )
            .build()

        // Step 3: Create WebSocket Instance and provide Request Object
        // Step 4: Provide WebSocket Listener implementation
        val webSocketListener = object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.d(TAG, "onOpen")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                Log.d(TAG, "onMessage,text:$text")
                // Plain-text control frames are not JSON, so they return before Gson sees them.
                if (text == "Opened"){
                    return
                }
                if (text == "ping"){
                    return
                }


                val gson = Gson()
                try {
                    val message = gson.fromJson(text, ReceivedMessage::class.java)
                    // Codes 406, 401 and 402 log the user out on the main thread, with the request
                    // and the raw frame as the error text, and stop handling the frame.
                    if (listOf(406, 401, 402).contains(message.code)) {
                        val errMsg =
                            "请求： " + webSocket.request() + "\n 返回: " + text
                        MainScope().launch { AppState.logOut(errorMsg = errMsg) }
                        return
                    }
                    // Only JsonSyntaxException is caught below, so this exception leaves the
                    // callback.
                    if (listOf(407).contains(message.code)) {
                        throw ApiException(message.code, message.msg)
                    }
                    // A frame with null data is dropped without any effect.
                    message.data?.let {
                        Log.d(TAG, "onMessage,有效消息:$it")
                        GlobalScope.launch {
                            val dao = AppDatabase.getDatabase(context).imMessageDao()
                            it.run {
                                // Runs before dao.save, so whatever it sets on the message is part
                                // of the saved row.
                                initConversationListId()
                                dao.save(this)
                                context.getSharedPrefs()
                                    .setHasUnRead(otherUid = otherUID(), hasUnRead = true)
                            }
                            // The list refresh waits until the row is saved, so the new message
                            // appears in it.
                            MainScope().launch {
                                AppState.tabConversationListModel.refreshConversationList(context)
                                // A one-shot timer fires after 500 ms. It broadcasts packageName +
                                // ".receivemessage" with msg_id and shows a notification, then
                                // cancels itself.
                                val timer = Timer()
                                timer.schedule(object : TimerTask() {
                                    override fun run() {
                                        MainScope().launch {
                                            // 接受到消息, 发送广播
                                            val intent = Intent(context.packageName + ".receivemessage")
                                            intent.putExtra("msg_id", it.msg_id)
                                            context.sendBroadcast(intent)
                                            // 发送系统通知
                                            val notificationContent = "【${context.getString(R.string.app_name)}】您收到来自${it.c_nickname}的消息"
                                            AppNotificationManager(context).checkAppAndShowNotification(title = notificationContent)
                                        }
                                        timer.cancel()
                                    }
                                }, 500)
                            }
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    // Gson throws here when the frame does not fit the single-message shape, for
                    // example when data is an array, so the frame is parsed again as
                    // ReceivedMessages.
                    Log.e(TAG, e.stackTraceToString())
                    try {
                        val messages = gson.fromJson(text, ReceivedMessages::class.java)
                        messages.data?.let { receivedMessages ->
                            if (receivedMessages.size > 0) {
                                // The batch path saves all messages in one coroutine and refreshes
                                // once at the end. Unlike the single path, it sends no broadcast
                                // or notification.
                                GlobalScope.launch {
                                    val dao = AppDatabase.getDatabase(context).imMessageDao()
                                    receivedMessages.forEach {
                                        Log.d(TAG, "onMessage,有效消息:$it")
                                        it.run {
                                            initConversationListId()
                                            dao.save(this)
                                            context.getSharedPrefs()
                                                .setHasUnRead(otherUid = otherUID(), hasUnRead = true)
                                        }
                                    }

                                    AppState.tabConversationListModel.refreshConversationList(context)
                                }

                            }
                        }
                    } catch (e: JsonSyntaxException) {
                        // A frame that fits neither shape is only logged.
                        Log.e(TAG, e.stackTraceToString())
                    }
                }
            }

            // Binary frames are logged and otherwise ignored.
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                Log.d(TAG, "onMessage,bytes:$bytes")

            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "onClosing, code:$code, reason:$reason")
                super.onClosing(webSocket, code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "onClosed, code:$code, reason:$reason")
                super.onClosed(webSocket, code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.d(TAG, "onFailure:${t.message}")
                super.onFailure(webSocket, t, response)
                // Reconnects after 60 000 ms on the shared timer; if timer is null, no retry is
                // scheduled.
                webSocket.close(1000, null)
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        initWebSocket(context)
                    }
                }, (1000 * 60).toLong())
            }
        }


        // Each connection gets a new OkHttpClient, and the field is set before the heartbeat
        // starts sending on it.
        webSocket = OkHttpClient().newWebSocket(request, webSocketListener)
        initTimer()


    }


    /**
     * Sends a normal text message to the receiver id t_id, serialized by Gson as a SendMessage
     * wrapper.
     */
    fun send(uid: Long, text: String) {
        val message = SendMessage(
            param = SendModel(
                t_id = uid,
                data = text,
                msg_type = IMMessage_Type_Normal
            )
        )
        val json = Gson().toJson(message)
        webSocket?.send(json)
    }

    /**
     * The data field is empty; the message type alone says what is being sent.
     */
    fun sendWechat(uid: Long) {
        val message = SendMessage(
            param = SendModel(t_id = uid, data = "", msg_type = IMMessage_Type_Wechat)
        )
        val text = Gson().toJson(message)
        webSocket?.send(text)
    }

    fun sendPhone(uid: Long) {
        val message = SendMessage(
            param = SendModel(t_id = uid, data = "", msg_type = IMMessage_Type_Phone)
        )
        val text = Gson().toJson(message)
        webSocket?.send(text)
    }

    /**
     * data is passed through unchanged as the image payload.
     */
    fun sendImage(uid: Long, data: String) {
        val message = SendMessage(
            param = SendModel(t_id = uid, data = data, msg_type = IMMessage_Type_Image)
        )
        val text = Gson().toJson(message)
        webSocket?.send(text)
    }

    /**
     * Closes with normal-closure code 1000 and no reason text.
     */
    fun sendClose() {
        webSocket?.close(1000, null)
    }
}

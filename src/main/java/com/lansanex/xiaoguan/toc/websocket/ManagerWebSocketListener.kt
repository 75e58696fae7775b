package com.lansanex.xiaoguan.toc.websocket

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.managers.AppNotificationManager
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.ApiException
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setHasUnRead
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class ManagerWebSocketListener(
    private val context: Context
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Log.d(WebSocketManager.TAG, "onOpen")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Log.d(WebSocketManager.TAG, "onMessage,text:$text")
        if (text == "Opened")
            return

        if (text == "ping")
            return

        val gson = Gson()
        try {
            val receivedMessage = gson.fromJson(text, ReceivedMessage::class.java)
            if (receivedMessage.code in listOf(
                    406,
                    401,
                    402,
                )
            ) {
                AppState.logOut(errorMsg = "请求： ${webSocket.request()}${'\n'} 返回: $text")
            } else if (receivedMessage.code in listOf(
                    407,
                )
            ) {
                throw ApiException(receivedMessage.code, receivedMessage.msg)
            } else {
                receivedMessage.data?.let {
                    Log.d(WebSocketManager.TAG, "onMessage,有效消息:${it}")
                    GlobalScope.launch {
                        val dao = AppDatabase.getDatabase(context).imMessageDao()
                        it.initConversationListId()
                        dao.save(it)
                        getSharedPrefs(context).setHasUnRead(
                            otherUid = it.otherUID(),
                            hasUnRead = true
                        )
                        MainScope().launch {
                            AppState.tabConversationListModel.refreshConversationList(context)
                            val timer = Timer()
                            timer.schedule(500) {
                                timer.cancel()
                                MainScope().launch {
                                    val intent = Intent(context.packageName + ".receivemessage")
                                    intent.putExtra("msg_id", it.msg_id)
                                    context.sendBroadcast(intent)
                                    AppNotificationManager(context).checkAppAndShowNotification(
                                        "【${context.getString(R.string.app_name)}】您收到来自${it.c_nickname}的消息"
                                    )
                                }
                            }
                        }
                    }
                }
            }

        } catch (e: JsonSyntaxException) {
            Log.e(WebSocketManager.TAG, e.stackTraceToString())
            // Not a single message: try to parse a list of messages
            try {
                gson.fromJson(text, ReceivedMessages::class.java).data?.let {
                    if (it.size > 0) {
                        GlobalScope.launch {
                            val dao = AppDatabase.getDatabase(context).imMessageDao()
                            it.forEach {
                                Log.d(WebSocketManager.TAG, "onMessage,有效消息:${it}")
                                it.initConversationListId()
                                dao.save(it)
                                getSharedPrefs(context).setHasUnRead(
                                    otherUid = it.otherUID(),
                                    hasUnRead = true
                                )
                            }
                            AppState.tabConversationListModel.refreshConversationList(context)
                        }
                    }
                }
            } catch (e: JsonSyntaxException) {
                Log.e(WebSocketManager.TAG, e.stackTraceToString())
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        Log.d(WebSocketManager.TAG, "onMessage,bytes:$bytes")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Log.d(WebSocketManager.TAG, "onClosing, code:$code, reason:$reason")
        super.onClosing(webSocket, code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Log.d(WebSocketManager.TAG, "onClosed, code:$code, reason:$reason")
        super.onClosed(webSocket, code, reason)

    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.d(WebSocketManager.TAG, "onFailure:${t.message}")
        super.onFailure(webSocket, t, response)
        webSocket.close(1000, null)
        WebSocketManager.initWebSocket(context)
    }
}

package com.lansanex.xiaoguan.toc.messages

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.getHasUnRead
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebSocketImTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("toc.server", server.baseUrl())
        System.setProperty("toc.server.ws", "ws://127.0.0.1:${server.wsPort()}/")
    }

    @After
    fun tearDown() {
        WebSocketManager.sendClose()
        server.stop()
    }

    /** 75+92 (and 74): A sends to B while B is away; B's socket gets it on connect and saves it to IMMessage. */
    @Test
    fun messageFromOneUserLandsInTheOthersTable() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val b = signIn(context, server, "13900000002")
        val a = signIn(context, server, "13900000001")
        WebSocketManager.initWebSocket(context)
        WebSocketManager.send(b.id, "你好")
        val dao = AppDatabase.getDatabase(context).imMessageDao()
        await { offMain { dao.getMessagess(a.id, b.id).firstOrNull() } }
        offMain { dao.getMessagess(a.id, b.id).forEach { dao.delete(it) } }

        signIn(context, server, "13900000002")
        WebSocketManager.initWebSocket(context)
        val got = await { offMain { dao.getMessagess(b.id, a.id).firstOrNull() } }
        assertEquals("你好", got.content)
        assertEquals(a.id, got.c_id)
        // 74: the conversation list shows it and the conversation is marked unread
        await { AppState.tabConversationListModel.messages.firstOrNull { it.msg_id == got.msg_id } }
        assertTrue(context.getSharedPrefs().getHasUnRead(otherUid = a.id))
    }
}

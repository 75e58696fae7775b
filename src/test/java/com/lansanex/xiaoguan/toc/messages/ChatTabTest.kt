package com.lansanex.xiaoguan.toc.messages

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.toc.state.TabChatViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTabTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("toc.server", server.baseUrl())
        System.setProperty("toc.server.ws", "ws://127.0.0.1:${server.wsPort()}/")
    }

    @After
    fun tearDown() = server.stop()

    /** 77: tips load, an answer arrives with the remain count, and a free user's used-up quota gives the notice. */
    @Test
    fun chatAnswersCountDownAndStopAtTheQuota() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        signIn(context, server, "13900000031")
        val vm = TabChatViewModel()
        vm.refreshChatTips(context)
        await { vm.chatTips.takeIf { it.isNotEmpty() } }

        vm.searchChat(context, "怎么报价")
        await { vm.chatMessages.getOrNull(1) }
        assertTrue(vm.chatMessages[1].content.value.contains("怎么报价"))
        assertEquals(9, vm.remainNum.value)

        for (i in 2..10) {
            vm.searchChat(context, "问题$i")
            await { vm.chatMessages.getOrNull(2 * i - 1) }
        }
        assertEquals(0, vm.remainNum.value)
        vm.searchChat(context, "再问")
        val last = await { vm.chatMessages.getOrNull(21) }
        assertEquals(0, last.num)
        assertTrue(last.content.value.startsWith("今日剩余0次"))
    }
}

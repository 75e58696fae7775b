package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.toc.views.account.ChatVIPAct
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatVipPurchaseTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun chatGradeOrderStaysUnpaid() {
        val id = signIn("13800000063")
        ActivityScenario.launch(ChatVIPAct::class.java)
        compose.waitUntil(5000) { compose.onAllNodesWithText("聊天月卡").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("立即开通").performClick()
        waitFor("the order") { server.orders(id).isNotEmpty() }
        val order = server.orders(id).single()
        assertEquals("chat_grade", order["kind"])
        assertEquals(0, order["status"])
    }
}

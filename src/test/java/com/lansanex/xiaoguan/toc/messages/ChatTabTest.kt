package com.lansanex.xiaoguan.toc.messages

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTabTest {

    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /** The chat tab shows its tips, answers with the day's remaining count, and stops a free user at the quota. */
    @Test
    fun chatTabAnswersCountsDownAndStopsAtTheQuota() {
        signIn(ApplicationProvider.getApplicationContext(), stub.server, "13900000031")
        startAppAndAgree().use {
            compose.onNodeWithText("chat").performClick()
            compose.waitUntil(5000) { compose.shown("怎么介绍产品") && compose.shown("客户嫌贵怎么回") }
            compose.onNode(hasSetTextAction()).performTextInput("怎么报价")
            compose.onNodeWithText("生成").performClick()
            compose.waitUntil(5000) { compose.shown("关于“怎么报价”，请说说具体情况，我再为您详细解答。") && compose.shown("今日剩余9次") }
            for (left in 8 downTo 0) {
                compose.onNodeWithText("生成").performClick()
                compose.waitUntil(5000) { compose.shown("今日剩余${left}次") }
            }
            compose.onNodeWithText("生成").performClick()
            compose.waitUntil(5000) { compose.shown("今日剩余0次，请点击上方“解锁权益”开通不限次数的会员服务") }
        }
    }
}

package com.lansanex.xiaoguan.toc.account

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.toc.views.account.IncomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IncomeTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun inviteLinkIsCopied() {
        val id = signIn("13800000064")
        ActivityScenario.launch(IncomeActivity::class.java)
        compose.onNodeWithText("复制邀请链接").performClick()
        waitFor("the copied link") { ShadowToast.getTextOfLatestToast() == "复制成功" }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("${server.baseUrl()}share?invite_code=$id", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}

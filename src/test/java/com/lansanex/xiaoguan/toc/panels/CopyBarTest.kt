package com.lansanex.xiaoguan.toc.panels

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lansanex.xiaoguan.toc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CopyBarTest : PanelTestBase() {

    private fun copy(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        waitFor("paste bar") { shown(text) != null }
    }

    /** Text copied elsewhere shows on the paste bar; tapping the bar commits it. */
    @Test
    fun copiedTextShowsOnPasteBar() {
        startKeyboard()
        copy("明天下午三点见")
        root.findViewById<ViewGroup>(R.id.paste_clickable_container).performClick()
        assertEquals("明天下午三点见", editor.text.toString())
    }

    /** The paste bar's reply action streams the server's AI answer into the chat panel; its clear empties it. */
    @Test
    fun replyActionStreamsAnswerIntoChat() {
        signIn()
        startKeyboard()
        copy("多少钱")
        waitFor("copy actions") { root.findViewById<ViewGroup>(R.id.tab_copy_rv).childCount > 0 }
        root.findViewById<ViewGroup>(R.id.tab_copy_rv).getChildAt(0).performClick()
        val answer = "您说的是“多少钱”。关于“多少钱”，请说说具体情况，我再为您详细解答。"
        waitFor("streamed answer") { shown(answer) != null }
        root.findViewById<View>(R.id.chat_refresh).performClick()
        waitFor("new chat") { shown(answer) == null && shown("已开启新对话") != null }
    }

    /** Scripts tab seen once (its lists cached), as after first use. */
    private fun startWithScriptsSeen() {
        signIn()
        startKeyboard()
        service.mCandidatesContainer.tapTabRMB()
        waitFor("scripts") { shown("您好，很高兴为您服务") != null }
    }

    /** In the default main mode (scripts), copied text opens the scripts tab with the matching contents. */
    @Test
    fun copyInScriptsModeShowsMatchingScripts() {
        startWithScriptsSeen()
        copy("立减")
        waitFor("matching script") { shown("本周下单立减两百元") != null && shown("您好，很高兴为您服务") == null }
    }

    /** Copied text with no script asks for an AI script; the reply shows with the remaining-uses bar. */
    @Test
    fun aiScriptShowsRemainBar() {
        startWithScriptsSeen()
        copy("售后")
        waitFor("AI alert") { shown("让AI深度思考下，为您推荐回复话术？") != null }
        root.findViewById<View>(R.id.common2_alert_btn_ok).performClick()
        waitFor("AI script") { shown("关于“售后”，我们为您准备了详细说明，欢迎随时咨询。") != null }
        assertNotNull(shown("今日剩余9次"))
    }
}

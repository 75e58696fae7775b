package com.lansanex.xiaoguan.toc.panels

import android.app.Application
import android.view.View
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.service.FloatingViewService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class RmbTabTest : PanelTestBase() {

    private val content = "您好，很高兴为您服务"

    private fun openScripts() {
        signIn()
        startKeyboard()
        service.mCandidatesContainer.tapTabRMB()
        waitFor("scripts content") { shown(content) != null }
    }

    /** Job 35: the scripts tab lists the server's keywords and scenes; tapping a content commits it. */
    @Test
    fun scriptsTabShowsServerContentAndCommitsTap() {
        openScripts()
        assertNotNull(shown("开场"))
        assertNotNull(shown("报价"))
        assertNotNull(shown("问候"))
        click(content)
        assertEquals(content, editor.text.toString())
    }

    /** Job 20: a content's paste button opens the paste alert; its first way commits the server's getSpaceCrypt result. */
    @Test
    fun pasteAlertCommitsProcessedText() {
        openScripts()
        var item: View = shown(content)!!
        while (item.findViewById<View>(R.id.rmb_content_paste_btn) == null) item = item.parent as View
        item.findViewById<View>(R.id.rmb_content_paste_btn).performClick()
        click("方式1")
        waitFor("processed text") { editor.text.isNotEmpty() }
        assertEquals(content.toList().joinToString(" "), editor.text.toString())
    }

    /** Job 29: the notice line above the scripts tab shows the server's notice text. */
    @Test
    fun noticeLineShowsServerNotice() {
        openScripts()
        waitFor("notice") { service.mNoticeTV.text.toString() == "输入关键词后点击话术即可上屏。" }
    }

    /** Job 47: the Q&A floating button lists every scene's contents from the server; a tap commits one. */
    @Test
    fun qaPanelListsAllScenes() {
        openScripts()
        root.findViewById<View>(R.id.floating_btn_qa).performClick()
        click("我是您的专属顾问小王")
        assertEquals("我是您的专属顾问小王", editor.text.toString())
    }

    /** Job 26: the cloud floating button replaces the keyword view with a random scene from the server. */
    @Test
    fun cloudButtonShowsRandomScene() {
        openScripts()
        root.findViewById<View>(R.id.floating_btn_cloud).performClick()
        val contents = listOf(content, "欢迎回来，今天想了解什么", "我是您的专属顾问小王", "本周下单立减两百元")
        waitFor("random scene") { shown("开场") == null && contents.any { shown(it) != null } }
    }

    /** Job 49: a content's floating button, after the one-time permission note, starts the floating window service. */
    @Test
    fun floatingButtonStartsFloatingWindow() {
        openScripts()
        ShadowSettings.setCanDrawOverlays(true)
        var item: View = shown(content)!!
        while (item.findViewById<View>(R.id.item_open) == null) item = item.parent as View
        item.findViewById<View>(R.id.item_open).performClick()
        root.findViewById<View>(R.id.common_alert_btn).performClick()
        val started = shadowOf(context as Application).nextStartedService
        assertEquals(FloatingViewService::class.java.name, started.component!!.className)
        assertEquals(content, FloatingViewService.mInfo)
    }
}

package com.lansanex.xiaoguan.toc.panels

import android.app.Application
import android.view.View
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.service.FloatingViewService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RmbTabTest : PanelTestBase() {

    private val content = "您好，很高兴为您服务"

    private fun openScripts() {
        signIn()
        startKeyboard()
        service.mCandidatesContainer.tapTabRMB()
        waitFor("scripts content") { shown(content) != null }
    }

    /** The scripts tab lists the server's keywords and scenes; tapping a content commits it. */
    @Test
    fun scriptsTabShowsServerContentAndCommitsTap() {
        openScripts()
        assertNotNull(shown("开场"))
        assertNotNull(shown("报价"))
        assertNotNull(shown("问候"))
        click(content)
        assertEquals(content, editor.text.toString())
    }

    /** The [id] button of the shown content [text]. */
    private fun button(text: String, id: Int): View {
        var item: View = shown(text)!!
        while (item.findViewById<View>(id) == null) item = item.parent as View
        return item.findViewById(id)
    }

    /** A content's paste button opens the paste alert; its first way commits the server's getSpaceCrypt result. */
    @Test
    fun pasteAlertCommitsProcessedText() {
        openScripts()
        button(content, R.id.rmb_content_paste_btn).performClick()
        click("方式1")
        waitFor("processed text") { editor.text.isNotEmpty() }
        assertEquals(content.toList().joinToString(" "), editor.text.toString())
    }

    /** The notice line above the scripts tab shows the server's notice text. */
    @Test
    fun noticeLineShowsServerNotice() {
        openScripts()
        waitFor("notice") { service.mNoticeTV.text.toString() == "输入关键词后点击话术即可上屏。" }
    }

    /** The Q&A floating button lists every scene's contents from the server; a tap commits one. */
    @Test
    fun qaPanelListsAllScenes() {
        openScripts()
        root.findViewById<View>(R.id.floating_btn_qa).performClick()
        click("我是您的专属顾问小王")
        assertEquals("我是您的专属顾问小王", editor.text.toString())
    }

    /** The cloud floating button replaces the keyword view with a random scene from the server. */
    @Test
    fun cloudButtonShowsRandomScene() {
        openScripts()
        root.findViewById<View>(R.id.floating_btn_cloud).performClick()
        val contents = listOf(content, "欢迎回来，今天想了解什么", "我是您的专属顾问小王", "本周下单立减两百元")
        waitFor("random scene") { shown("开场") == null && contents.any { shown(it) != null } }
    }

    /**
     * A content's floating button, after the one-time permission note, starts the floating window
     * service; its 设为常用语 lists the content under the favourites keyword (id 910), where the user's copy can be
     * edited and is deleted.
     */
    @Test
    fun floatingWindowSavesFavouriteDeletedUnder910() {
        openScripts()
        saveFavourite()
        deleteFavourite()
        val api = TocServiceCreator.create(TocApiIndexService::class.java)
        waitFor("deleted") { shown(content) == null && api.getServicekeywordScene("常用语").execute().body()!!.data!![0].scene_list.isEmpty() }
    }

    /** A delete the server refuses (the favourite is already gone there) shows its refusal, not 删除成功. */
    @Test
    fun refusedDeleteIsNotShownAsDone() {
        openScripts()
        saveFavourite()
        val api = TocServiceCreator.create(TocApiIndexService::class.java)
        val saved = api.getServicekeywordScene("常用语").execute().body()!!.data!![0].scene_list.single()
        api.delSkills(saved.id, null).execute()
        deleteFavourite()
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() in listOf("场景不存在", "删除成功") }
        assertEquals("场景不存在", ShadowToast.getTextOfLatestToast())
    }

    /** Saves [content] as a favourite from its floating window and opens the favourites, where the user's copy shows its edit button. */
    private fun saveFavourite() {
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(View.VISIBLE, button(content, R.id.item_open).visibility)
        button(content, R.id.item_open).performClick()
        root.findViewById<View>(R.id.common_alert_btn).performClick()
        val started = shadowOf(context as Application).nextStartedService
        assertEquals(FloatingViewService::class.java.name, started.component!!.className)
        assertEquals(content, FloatingViewService.mInfo)
        val floating = Robolectric.buildService(FloatingViewService::class.java, started).create().get().floatingView
        floating.findViewById<View>(R.id.floating_set_common_phrase_btn).performClick()
        waitFor("saved") { floating.findViewById<TextView>(R.id.floating_alert_content).text.toString() == "已收藏为常用语" }
        click("常用语")
        waitFor("favourite") { shown(content) != null && button(content, R.id.item_edit).visibility == View.VISIBLE }
    }

    /** Taps the favourite's delete button and confirms. */
    private fun deleteFavourite() {
        button(content, R.id.item_delete).performClick()
        root.findViewById<View>(R.id.common2_alert_btn_ok).performClick()
    }
}

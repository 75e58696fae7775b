package com.lansanex.xiaoguan.toc.panels

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Spinner
import androidx.core.view.ViewCompat
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.account.allowStorage
import com.lansanex.xiaoguan.toc.messages.startFailingServer
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.GetClassKeywordResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.view.AIModeVC
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MorePanelsTest : PanelTestBase() {

    private val api get() = TocServiceCreator.create(TocApiIndexService::class.java)

    private fun copyText(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        idle(300)
    }

    /** An AI script shows the uses left; once they are used up, regenerating it says 权限不足. */
    @Test
    fun aiScriptRegenerateStopsWhenQuotaIsUsedUp() {
        signIn()
        repeat(9) { api.getRetrykeywordScene("用掉", null, null, null, null).execute() }
        startKeyboard()
        service.mCandidatesContainer.tapTabRMB()
        waitFor("scripts") { shown("您好，很高兴为您服务") != null }
        copyText("售后")
        waitFor("AI alert") { shown("让AI深度思考下，为您推荐回复话术？") != null }
        root.findViewById<View>(R.id.common2_alert_btn_ok).performClick()
        waitFor("AI script") { shown("关于“售后”，我们为您准备了详细说明，欢迎随时咨询。") != null && shown("今日剩余0次") != null }
        root.findViewById<View>(R.id.sub_scene_regenerate).performClick()
        root.findViewById<View>(R.id.common2_alert_btn_ok).performClick()
        waitFor("quota toast") { shown("权限不足") != null }
    }

    /** The picture tab lists the server's picture keywords and pictures; a free user sending one meets the VIP gate,
     * a VIP user's picture is saved to the gallery and committed into an editor that takes images. */
    @Test
    fun pictureTabGatesSendingForFreeUserAndCommitsForVip() {
        signIn()
        allowStorage(context)
        var sent: Uri? = null
        startKeyboard(field = EditText(context).also {
            ViewCompat.setOnReceiveContentListener(it, arrayOf("image/*")) { _, content -> sent = content.clip.getItemAt(0).uri; null }
        })
        // The keyboard's window attached, as when it shows: the picture grid is filled by a View.post.
        context.getSystemService(WindowManager::class.java).addView(service.window.window!!.decorView, WindowManager.LayoutParams())
        service.mCandidatesContainer.tapTabPicture()
        click("产品图")
        waitFor("picture") { shown("新款外观实拍") != null && root.findViewById<View>(R.id.item_grid_bg_image) != null }
        root.findViewById<View>(R.id.item_grid_bg_image).performClick()
        waitFor("VIP gate") { shown("开通VIP可用") != null }
        server.setGrade(1, 2)
        signIn()
        waitFor("VIP") { getIsVIP(getSharedPrefs(context)) }
        root.findViewById<View>(R.id.item_grid_bg_image).performClick()
        waitFor("the committed picture") { sent != null }
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()!!.single()
        assertEquals(saved.name, sent!!.lastPathSegment)
        assertArrayEquals(URL(server.baseUrl() + "cos/seed/exterior.png").readBytes(), saved.readBytes())
    }

    /** The heart tab's category contents commit on tap; copied text in heart mode shows the server's matches. */
    @Test
    fun heartTabCommitsContentAndSearchesCopiedText() {
        signIn()
        startKeyboard()
        service.mCandidatesContainer.tapTabHeart()
        click("初识")
        assertNotNull(shown("互动语：很高兴认识你"))
        click("你笑起来真好看")
        assertEquals("你笑起来真好看", editor.text.toString())
        root.findViewById<View>(R.id.main_mode_heart).performClick()
        copyText("晚安")
        click("晚安，做个好梦")
        assertEquals("你笑起来真好看晚安，做个好梦", editor.text.toString())
    }

    /** A heart tab whose server answers with an error shows no categories, and the keyboard stays up. */
    @Test
    fun heartTabSurvivesAServerError() {
        signIn()
        startKeyboard()
        val hits = AtomicInteger()
        val failing = startFailingServer(hits)
        try {
            service.mCandidatesContainer.tapTabHeart()
            waitFor("category request") { hits.get() > 0 }
            idle(300)
            assertNull(shown("初识"))
        } finally {
            failing.stop(0)
        }
    }

    /** Copied text in parenting mode opens the hat tab's search with the translation and uses left. */
    @Test
    fun hatSearchCommitsTranslation() {
        signIn()
        startKeyboard()
        service.mCandidatesContainer.tapTabHat()
        waitFor("hat categories") { shown("哄睡") != null && shown("初识") == null }
        root.findViewById<View>(R.id.main_mode_hat).performClick()
        copyText("你好")
        click("你好 hello")
        assertNotNull(shown("今日剩余9次"))
        assertEquals("hello", editor.text.toString())
    }

    /** The icon at the right of the bar above the keys opens and closes the main mode panel. */
    @Test
    fun tabIconOpensMainModePanel() {
        startKeyboard()
        val panel = root.findViewById<View>(R.id.main_mode)
        root.findViewById<View>(R.id.tab_icon).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        root.findViewById<View>(R.id.main_mode_close).performClick()
        assertEquals(AIModeVC.MainModeType.CLOSE, service.aiModeVC.type)
        root.findViewById<View>(R.id.tab_icon).performClick()
        assertEquals(View.GONE, panel.visibility)
    }

    /** The AI alert's 设定行业AI标签 opens the reply options alert, which lists the server's options, saves the picks
     * and generates scripts for the copied text with them; the sixth AI mode needs grade 7. */
    @Test
    fun replyOptionsAreSavedAndGenerateAndSixthModeNeedsTopGrade() {
        signIn()
        startKeyboard()
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.ai_mode_6).visibility)
        service.mCandidatesContainer.tapTabRMB()
        waitFor("scripts") { shown("您好，很高兴为您服务") != null }
        copyText("售后")
        waitFor("AI alert") { shown("让AI深度思考下，为您推荐回复话术？") != null }
        root.findViewById<View>(R.id.common2_alert_tips2).performClick()
        click("教育培训")
        root.findViewById<View>(R.id.ai_mode_3).performClick()
        root.findViewById<View>(R.id.content_mode_2).performClick()
        root.findViewById<View>(R.id.reply_alert_btn_ok).performClick()
        val prefs = getSharedPrefs(context)
        assertEquals(listOf(2L, 2L, 1L), listOf(prefs.getLong("XG_DB_AI_GENERATE_OPTION_ID", 0),
            prefs.getInt("XG_DB_AI_GENERATE_CHAT_TYPE", 0).toLong(), prefs.getInt("XG_DB_AI_GENERATE_CONTENT_TYPE", 0).toLong()))
        waitFor("scripts from the picks") { shown("【教育培训】关于“售后”，我们为您准备了详细说明，欢迎随时咨询。从选购到售后，每一步都有专人为您跟进。（模式2）") != null }
        server.setGrade(1, 7)
        startKeyboard()
        waitFor("grade refreshed") { prefs.getLong("XG_GRADE_ID", 0) == 7L }
        startKeyboard()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ai_mode_6).visibility)
    }

    /** The copy bar's add action saves copied text as a customer question, then another copied text as its reply. */
    @Test
    fun copiedTextAddsQuestionAndReply() {
        signIn()
        startKeyboard()
        copyText("能便宜点吗")
        root.findViewById<ViewGroup>(R.id.tab_copy_rv).getChildAt(1).performClick()
        click("设为客户问题")
        root.findViewById<View>(R.id.expand_add_scene_alert_btn_ok).performClick()
        waitFor("question saved") { shown("保存成功") != null }
        waitFor("alert closed") { !service.expandAddSceneAlertVC.isVisiable }
        copyText("已经是最低价了")
        root.findViewById<ViewGroup>(R.id.tab_copy_rv).getChildAt(1).performClick()
        click("设为回复话术")
        val spinner = root.findViewById<Spinner>(R.id.add_scene_spinner)
        waitFor("scene picker") { spinner.adapter.count > 0 }
        spinner.setSelection((0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as GetClassKeywordResult).name == "能便宜点吗" })
        root.findViewById<View>(R.id.expand_add_scene_alert_btn_ok).performClick()
        waitFor("reply saved") { api.getServicekeywordScene("已经是最低价了").execute().body()?.data?.firstOrNull()?.name == "能便宜点吗" }
    }
}

package com.lansanex.xiaoguan.toc.dialogs

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.activity.DialogAppealActivity
import com.lansanex.xiaoguan.toc.activity.DialogReportActivity
import com.lansanex.xiaoguan.toc.activity.DialogSceneActivity
import com.lansanex.xiaoguan.toc.messages.await
import com.lansanex.xiaoguan.toc.messages.offMain
import com.lansanex.xiaoguan.toc.messages.signIn
import com.lansanex.xiaoguan.toc.messages.startStubServer
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.toc.MainTabActivity
import com.lansanex.xiaoguan.toc.utils.IntentUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogActivitiesTest {

    private lateinit var server: StubServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = startStubServer()
    }

    @After
    fun tearDown() = server.stop()

    /** Builds the activity the app just started, from the Intent it started it with. */
    private fun started(): Activity {
        val intent = shadowOf(context as Application).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        await { activity.isFinishing.takeIf { it } }
    }

    private fun categories() = offMain {
        TocServiceCreator.create(TocApiIndexService::class.java).getServiceRecommendKeyword().execute().body()!!.data!!
    }

    /** A category is added, edited (name, unshared) and deleted from the dialog the keyboard opens. */
    @Test
    fun sceneDialogAddsEditsAndDeletes() {
        signIn(context, server, "13900000011")
        val service = Robolectric.buildService(YiBoInputMethodService::class.java).get()
        service.launchSceneDialog(0, "", 1, 0)
        started().also { type(it, R.id.skill_key, "新分类"); click(it, R.id.sure) }
        val added = categories().single { it.keyword == "新分类" }
        assertEquals(1, added.share)

        service.launchSceneDialog(added.id.toLong(), "新分类", 1, 0)
        started().also {
            type(it, R.id.skill_key, "改名")
            it.findViewById<android.view.View>(R.id.share2).performClick()
            // The picked share button's text is white, the other's black.
            assertEquals(Color.WHITE, it.findViewById<TextView>(R.id.share2).currentTextColor)
            assertEquals(Color.BLACK, it.findViewById<TextView>(R.id.share1).currentTextColor)
            click(it, R.id.sure)
        }
        assertEquals(0, categories().single { it.id == added.id }.let { assertEquals("改名", it.keyword); it.share })

        service.launchSceneDialog(added.id.toLong(), "改名", 0, 0)
        started().also { click(it, R.id.delete) }
        assertNull(categories().firstOrNull { it.id == added.id })
    }

    /** A Q&A category is added from its dialog, whose notice link opens the notice page 48 in the app. */
    @Test
    fun qaSceneDialogAddsAndOpensItsNotice() {
        signIn(context, server, "13900000014")
        Robolectric.buildService(YiBoInputMethodService::class.java).get().launchQASceneDialog(0, "", 1, 0, "")
        val activity = started()
        activity.findViewById<android.view.View>(R.id.param_keyword_tv).performClick()
        val main = shadowOf(context as Application).nextStartedActivity
        assertEquals(MainTabActivity::class.java.name, main.component!!.className)
        assertEquals("48", main.getStringExtra(IntentUtils.INTENT_EXTRA_PARAM))

        type(activity, R.id.skill_key, "问答")
        type(activity, R.id.param_keyword_et, "价格")
        click(activity, R.id.sure)
        assertEquals(1, categories().count { it.keyword == "问答" })
    }

    /** A complaint reaches complaint/add; one without content is refused by the server and its message shown. */
    @Test
    fun complaintIsSentAndEmptyOneRefused() {
        signIn(context, server, "13900000012")
        DialogAppealActivity.showDialog(context, 7)
        started().also { click(it, R.id.scene_ok_btn) }
        assertEquals("缺少参数 content", ShadowToast.getTextOfLatestToast())

        DialogAppealActivity.showDialog(context, 7)
        started().also { type(it, R.id.dialog_content, "骚扰"); click(it, R.id.scene_ok_btn); assertTrue(it.isFinishing) }
        assertTrue(server.log().any { it.endsWith("about 7: 骚扰") })
    }

    /** A report reaches report/saveReport and the dialog closes. */
    @Test
    fun reportIsSent() {
        signIn(context, server, "13900000013")
        DialogReportActivity.showDialog(context)
        started().also { type(it, R.id.dialog_content, "回答有误"); click(it, R.id.scene_ok_btn); assertTrue(it.isFinishing) }
        assertTrue(server.log().any { it.endsWith(": 回答有误") })
    }

    /** The note dialog hands its text to the keyboard. */
    @Test
    fun noteGoesToTheKeyboard() {
        Robolectric.buildService(YiBoInputMethodService::class.java).get().launchDialog()
        val activity = started()
        type(activity, R.id.input, "周五回访")
        activity.findViewById<android.view.View>(R.id.scene_ok_btn).performClick()
        assertEquals("周五回访", YiBoInputMethodService.mNoteStr)
        assertTrue(activity.isFinishing)
    }
}

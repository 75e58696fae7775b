package com.lansanex.xiaoguan.toc.dialogs

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.activity.DialogSkillActivity
import com.lansanex.xiaoguan.toc.messages.await
import com.lansanex.xiaoguan.toc.messages.offMain
import com.lansanex.xiaoguan.toc.messages.signIn
import com.lansanex.xiaoguan.toc.messages.startStubServer
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkillDialogTest {

    private lateinit var server: StubServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server = startStubServer()
    }

    @After
    fun tearDown() = server.stop()

    /** A picked photo goes to the storage stand-in, is registered, and is saved with the new content. */
    @Test
    fun skillWithPictureIsUploadedRegisteredAndSaved() {
        signIn(context, server, "13900000051")
        val photo = File(context.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Robolectric.buildService(YiBoInputMethodService::class.java).get().launchSkillDialog(11, 0, "", "", ArrayList())
        val intent = shadowOf(context as Application).nextStartedActivity
        val activity = Robolectric.buildActivity(DialogSkillActivity::class.java, intent).setup().get()
        await { activity.findViewById<TextView>(R.id.scene_remain_num_tv).text.takeIf { it == "剩余可传20张" } }

        activity.findViewById<View>(R.id.btn_add_image).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        await(10000) { activity.findViewById<GridLayout>(R.id.grid_images_container).childCount.takeIf { it == 1 } }
        assertEquals("剩余可传19张", activity.findViewById<TextView>(R.id.scene_remain_num_tv).text)

        activity.findViewById<EditText>(R.id.skill_key).setText("报价")
        activity.findViewById<EditText>(R.id.dialog_content).setText("这是报价单，请查收")
        activity.findViewById<View>(R.id.sort1).performClick()
        activity.findViewById<View>(R.id.scene_ok_btn).performClick()
        await { activity.isFinishing.takeIf { it } }

        val skill = offMain {
            TocServiceCreator.create(TocApiIndexService::class.java).getServicekeywordScene("开场", 11).execute().body()!!.data!!
        }.single().scene_list.single { it.key == "报价" }
        val picture = skill.picture.single()
        assertTrue(picture.url.startsWith("scenes/") && picture.thumbnail_url.contains("_thumbnail_url_"))
        val stored = { url: String -> offMain { OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() } } }
        assertTrue(stored(picture.http_thumbnail_url).size in 1 until stored(picture.http_url).size)
    }
}

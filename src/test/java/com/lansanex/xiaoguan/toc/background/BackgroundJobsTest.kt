package com.lansanex.xiaoguan.toc.background

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.keyboard.KeyboardHarness
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.messages.await
import com.lansanex.xiaoguan.toc.messages.signIn
import com.lansanex.xiaoguan.toc.messages.startStubServer
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AppConfigManager
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.IconNameType
import com.lansanex.xiaoguan.toc.qcloud2.TXCloudManager
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.utils.ImageDownloader
import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Signing in fetches lexicon/getAppConfig and stores the tab icons. */
    @Test
    fun appConfigIsFetchedAndStoredOnSignIn() {
        val server = startStubServer()
        try {
            signIn(context, server, "13900000021")
            val config = await { AppConfigManager.loadAppConfig(context) }
            assertEquals(8, config.size)
            assertTrue(config.any { it.name == IconNameType.SKILLS_ICO })
        } finally {
            server.stop()
        }
    }

    /** A picture stored through the storage stand-in is downloaded into the gallery folder. */
    @Test
    fun imageIsDownloadedToTheGallery() {
        val server = StubServer.start(0)
        System.setProperty("toc.server", server.baseUrl())
        try {
            val bytes = ByteArray(3000) { it.toByte() }
            var url: String? = null
            TXCloudManager.onCreate(context)
            TXCloudManager.putObjectForScenes(bytes, "gallery.jpg", { _, result -> url = result.accessUrl }, { _, _, _ -> })
            var saved: String? = null
            ImageDownloader(context).downloadImageToGallery(await { url }) { path, _ -> saved = path }
            val file = File(await { saved })
            assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file.parentFile)
            assertTrue(file.readBytes().contentEquals(bytes))
        } finally {
            server.stop()
        }
    }

    /** The default-keyboard receiver and the enabled-keyboard observer update PermissionManager's flags. */
    @Test
    fun keyboardEnabledAndDefaultAreFollowed() {
        PermissionManager.onCreate(context)
        try {
            PermissionManager.onResumeWhenPermission()
            assertFalse(PermissionManager.vm.isDefaultKeyboard || PermissionManager.vm.isEnabledKeyboard)

            Settings.Secure.putString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
                "${context.packageName}/.YiBoInputMethodService")
            context.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
            await { PermissionManager.vm.isDefaultKeyboard.takeIf { it } }

            val imm = context.getSystemService(InputMethodManager::class.java)
            shadowOf(imm).setEnabledInputMethodInfoList(
                listOf(InputMethodInfo(context.packageName, "YiBoInputMethodService", "ime", null)))
            context.contentResolver.notifyChange(Settings.Secure.getUriFor("enabled_input_methods"), null)
            await { PermissionManager.vm.isEnabledKeyboard.takeIf { it } }
        } finally {
            PermissionManager.onDestroy()
        }
    }

    /** When the field is emptied (after sending), the association row hides a moment later. */
    @Test
    fun associationRowHidesWhenTheFieldEmpties() {
        val kb = KeyboardHarness(KeyboardInputMethod.CHINESE26)
        try {
            kb.typeLetters("bu")
            kb.tapCandidate("不")
            val row = kb.root.findViewById<View>(R.id.hand_writing_container_ll)
            assertTrue(kb.waitFor { row.visibility == View.VISIBLE })
            kb.editor.setText("")
            // What the framework tells the keyboard when the field's cursor goes back to 0.
            kb.service.onUpdateSelection(1, 1, 0, 0, -1, -1)
            assertTrue(kb.waitFor { row.visibility == View.GONE })
        } finally {
            kb.close()
        }
    }

    /** A text shared to Moments reaches WeChat as a text message for the timeline. */
    @Test
    fun textIsSharedToWeChatMoments() {
        val app = context as Application
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        WXAPIManager.regToWx(app)
        WXAPIManager.shareToWeChatMoments("今天的心情")
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        val req = SendMessageToWX.Req().apply { fromBundle(sent.extras!!) }
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene)
        assertEquals("今天的心情", (req.message.mediaObject as WXTextObject).text)
    }

    /** The permission row opens the app's details screen, and on MIUI its permission editor. */
    @Test
    fun permissionEditorOnMiuiAndAppDetailsElsewhere() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionManager.jumpToPermissionsEditorActivity(activity)
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:${context.packageName}", details.dataString)

        ShadowBuild.setManufacturer("Xiaomi")
        PermissionManager.jumpToPermissionsEditorActivity(activity)
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.action)
        assertEquals(context.packageName, editor.getStringExtra("extra_pkgname"))
    }
}

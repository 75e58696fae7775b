package com.lansanex.xiaoguan.toc.account

import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.toc.views.account.SettingsOtherAct
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** A newer version is flagged on the settings screen; a tap downloads it and hands it to the installer. */
    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() {
        signIn("13800000074")
        // As on a device, the public Download folder lies inside the external storage (FileProvider's external-path).
        allowStorage(context)
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        val screen = ActivityScenario.launch(SettingsOtherAct::class.java)
        screen.onActivity {
            val task = ActivityManager.RunningTaskInfo().apply { topActivity = it.componentName }
            shadowOf(context.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        }
        compose.waitUntil(5000) { compose.onAllNodesWithText("(点击可升级) ").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("版本更新").performClick()
        val app = shadowOf(context as Application)
        waitFor("the installer") { app.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = app.nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(context.packageName + ".provider", install.data!!.authority)
        assertEquals("stand-in package of version 359",
            Environment.getExternalStoragePublicDirectory("download").resolve(install.data!!.lastPathSegment!!).readText())
    }
}

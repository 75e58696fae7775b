package com.lansanex.xiaoguan.toc.dialogs

import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.activity.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    /** What the system's all-files-access screen does when the user flips its switch. */
    private fun setAllFilesAccess(app: Application, mode: Int) {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        AppOpsManager::class.java.getMethod("setMode", String::class.java, Int::class.java, String::class.java, Int::class.java)
            .invoke(appOps, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
    }

    /** All-files access is asked on the settings screen; once granted there the activity closes. */
    @Test
    fun storagePermissionIsAskedAndTheActivityClosesWhenGranted() {
        val app = ApplicationProvider.getApplicationContext<Context>() as Application
        setAllFilesAccess(app, AppOpsManager.MODE_IGNORED)
        val controller = Robolectric.buildActivity(PermissionActivity::class.java,
            Intent(app, PermissionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)
        assertFalse(controller.get().isFinishing)

        setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED)
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
    }
}

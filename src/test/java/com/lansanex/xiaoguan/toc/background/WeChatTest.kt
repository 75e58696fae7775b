package com.lansanex.xiaoguan.toc.background

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeChatTest {

    /** WeChat's refresh broadcast makes the app register itself with WeChat again. */
    @Test
    fun reRegistersOnWeChatRefresh() {
        val app = ApplicationProvider.getApplicationContext<Context>() as Application
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        WXAPIManager.regToWx(app)
        val registers = { shadowOf(app).broadcastIntents.count { it.action == "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER" } }
        val before = registers()
        app.sendBroadcast(Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, registers())
    }
}

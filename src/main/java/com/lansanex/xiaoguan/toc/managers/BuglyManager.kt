/*
 * Initializes the crash reporting library through a static register call, passing APPID and a user
 * strategy that carries the device's ANDROID_ID and Build.MODEL.
 */
package com.lansanex.xiaoguan.toc.managers

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.tencent.bugly.crashreport.CrashReport

class BuglyManager {
    companion object {
        val APPID = "YOUR_BUGLY_APP_ID"
        val enable = true

        fun register(context: Context) {
            // 初始化Bugly
            val strategy = CrashReport.UserStrategy(context)
            strategy.deviceID =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
            strategy.deviceModel = Build.MODEL

            CrashReport.initCrashReport(context, APPID, false, strategy)
        }
    }
}

/*
 * Static helpers that read this app's own package info (version name and code) and check the
 * device manufacturer.
 */
package com.lansanex.xiaoguan.toc.managers

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class DeviceManager {
    companion object {
        /**
         * 获取版本名称
         */
        fun getPackageVersionName(context: Context): String {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Throws NullPointerException if the package declares no version name.
            return packageInfo.versionName!!
        }

        /**
         * 获取版本号
         */
        fun getPackageVersionCode(context: Context): Int {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.versionCode
        }

        fun isMIUI(): Boolean {
            // An exact, case-sensitive match against Build.MANUFACTURER.
            return Build.MANUFACTURER == "Xiaomi"
        }
    }
}

package com.lansanex.xiaoguan.toc.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class SharedPrefsUtils(private val mContext: Context) {

    /**
     * getSharedPrefs runs again on every read; the result is not cached here.
     */
    val sharedPrefs: SharedPreferences
        get() = getSharedPrefs(mContext)

    val versionName: String
        get() {
            val packageManager = mContext.packageManager
            var info: PackageInfo? = null
            try {
                info = packageManager.getPackageInfo(mContext.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // Empty string when the package is not found or has no version name.
            return info?.versionName ?: ""
        }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SharedPrefsUtils? = null

        fun getInstance(context: Context): SharedPrefsUtils =
            instance ?: synchronized(this) {
                // Only the first context given is kept; later ones are ignored.
                instance ?: SharedPrefsUtils(context).also { instance = it }
            }

        fun initInstance(context: Context): SharedPrefsUtils =
            instance ?: synchronized(this) {
                instance ?: SharedPrefsUtils(context).also { instance = it }
            }

        /**
         * Throws if getInstance or initInstance has not run yet.
         */
        fun instance() = instance!!
    }
}

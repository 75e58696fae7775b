/*
 * Sets up app-wide services when the application process starts. It first stores the application
 * context and initialises shared preferences. Crash reporting, WeChat registration and database
 * preparation run only once the stored "isPermission" flag is true, and flags on AppState.vm keep
 * the first two from registering twice. On Xiaomi devices it also starts BgManager, whether or not
 * that flag is set.
 */
package com.lansanex.xiaoguan.toc

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import com.lansanex.xiaoguan.toc.db.base.DBUtils
import com.lansanex.xiaoguan.toc.db.base.IS_GENERATE_DB_VERSION
import com.lansanex.xiaoguan.toc.managers.BuglyManager
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.SharedPrefsUtils
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager
import org.zhx.common.bgstart.library.BgManager

class App : Application() {

    private val mHandler = Handler()

    override fun onCreate() {
        super.onCreate()

        appContext = applicationContext
        SharedPrefsUtils.initInstance(applicationContext)
        // The default is false, so on a first launch none of the guarded services start until the
        // flag has been saved as true.
        if (getSharedPrefs(applicationContext).getBoolean("isPermission", false)) {
            if (BuglyManager.enable && !AppState.vm.isInitedBugly) {
                BuglyManager.register(applicationContext)
                AppState.vm.isInitedBugly = true
            }

            if (!AppState.vm.isInitedWX) {
                WXAPIManager.regToWx(applicationContext)
                AppState.vm.isInitedWX = true
            }

            // Exactly one of the two DBUtils calls runs on each start, chosen by this flag.
            if (IS_GENERATE_DB_VERSION) {
                DBUtils.generateDBFile(applicationContext)
            } else {
                DBUtils.checkReplaceDB(applicationContext)
            }
        }


        if (isMIUI) {
            BgManager.getInstance().init(this)
        }
    }

    companion object {

        /**
         * This stays null until onCreate runs, and only App can assign it.
         */
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = null
            private set

        /**
         * The check is an exact, case-sensitive match of the manufacturer string against "Xiaomi".
         */
        val isMIUI: Boolean
            get() = Build.MANUFACTURER == "Xiaomi"
    }

}

/*
 * Shows the VIP screen in Compose and keeps the shared grade info current. Grade info is fetched
 * through AppState.vm on every resume and whenever a broadcast with the package-prefixed
 * refresh-grade action arrives. The receiver lives from onCreate to onDestroy, and VIPVContent
 * gets the screen's view model plus a callback that finishes the activity.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.IntentUtils

class VIPActivity : BaseComponentActivity() {
    companion object {
        val TAG = "VIPActivity"
    }

    private var vm = VIPActVM()

    private val refreshGradeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "refreshGradeReceiver")
            // The completion callback is empty, so this call is made only for the fetch it starts
            // on the shared AppState.vm.
            AppState.vm.getGradeInfo(this@VIPActivity) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, which is why the status bar color is set
        // below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val filter = IntentFilter().apply {
            // The action is prefixed with this app's package name, so a sender must build the same
            // string.
            addAction(packageName + IntentUtils.ACTION_NAME_REFRESHGRADE)
        }
        registerReceiver(refreshGradeReceiver, filter,android.content.Context.RECEIVER_EXPORTED)

        setContent {
            YiBoInputMethodTheme {
                rememberSystemUiController().apply {
                    // SideEffect runs after each successful composition, reapplying the status bar
                    // color with light icons.
                    SideEffect {
                        setStatusBarColor(
                            color = primaryColor,
                            darkIcons = false
                        )
                    }
                }
                // Replaces the default press indication for everything inside.
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            VIPVContent(vm) {this@VIPActivity.finish()}
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(refreshGradeReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it instead of the launching one.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display as well as on each return, so grade info refreshes even without a
        // broadcast.
        AppState.vm.getGradeInfo(this) {}
    }
}

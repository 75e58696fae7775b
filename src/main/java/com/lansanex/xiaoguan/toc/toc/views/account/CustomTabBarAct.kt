package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.getIsLaunchedVIPAct
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setIsLaunchedVIPAct
import com.lansanex.xiaoguan.toc.utils.setNeedResetCopyTab
import com.lansanex.xiaoguan.toc.utils.setNeedResetInputTab
import com.lansanex.xiaoguan.toc.utils.setNeedResetKeyboardTab
import com.lansanex.xiaoguan.toc.utils.showToast
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CustomTabBarAct : BaseComponentActivity() {
    private var vm = CustomTabBarActViewModel()

    companion object {
        val TAG = "CustomTabBarAct"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so insets must be handled by the composables.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            YiBoInputMethodTheme {
                // Disable the click ripple for everything in this screen
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            CustomTabBarContent(vm, { exitToVipPage(this@CustomTabBarAct) },
                                { saveSettings(this@CustomTabBarAct) })
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun saveSettings(act: CustomTabBarAct) {
        vm.saveToSharedPreferenceData(act)
        // Each tab has its own reset flag, all set only after the view model has written its data;
        // a new tab needs its own flag here.
        act.getSharedPrefs().setNeedResetKeyboardTab(true)
        act.getSharedPrefs().setNeedResetCopyTab(true)
        act.getSharedPrefs().setNeedResetInputTab(true)
        // The toast shows at once, and the screen stays open for the one-second delay below so it
        // can be seen.
        act.showToast("保存成功")

        // Close the screen one second after saving
        GlobalScope.launch {
            // Timer runs its task on a background thread, so finish() is relaunched on the main
            // thread through MainScope.
            Timer().schedule(1000) {
                MainScope().launch {
                    act.finish()
                }
            }
        }
    }

    private fun exitToVipPage(act: CustomTabBarAct) {
        // Show the VIP page only the first time the user leaves this screen
        if (!act.applicationContext.getSharedPrefs().getIsLaunchedVIPAct()) {
            val intent = Intent(act, VIPActivity::class.java)
            act.startActivity(intent)
            // Set only after the VIP page has started, so every later exit skips it.
            act.applicationContext.getSharedPrefs().setIsLaunchedVIPAct()
        }
        // Runs in both branches, so this screen always closes.
        act.finish()
    }
}

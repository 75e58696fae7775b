package com.lansanex.xiaoguan.toc.toc.views.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.style.NoIndication

class AIAgentAct : BaseComponentActivity() {
    /**
     * Built per activity instance, so a recreated activity starts with fresh model state.
     */
    var vm: AIAgentModel = AIAgentModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the status and navigation bars, so the composables must apply
        // window insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            YiBoInputMethodTheme {
                // Every clickable in this tree gets NoIndication instead of the theme's default
                // press feedback.
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Callbacks are remembered per activity, so recompositions pass the
                            // same lambda instances.
                            AIAgentContent(
                                vm = vm,
                                onFinisAction = remember(this@AIAgentAct) { { finish() } },
                                onOpenNoticeAction = remember(this@AIAgentAct) {
                                    {
                                        ProtocolAct.actionStart(
                                            baseContext,
                                            "公告",
                                            "http://www.app.example//index//NoticeApi//info?id=47"
                                        )
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the notice page, so the screen's data
        // reloads each time it comes back into view.
        vm.refresh()
    }

    companion object {
        val TAG: String = "AIAgentAct"
    }

}

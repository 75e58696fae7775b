package com.lansanex.xiaoguan.toc.toc.views.account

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

class InvitationRecordAct : BaseComponentActivity() {
    companion object {
        val TAG = "InvitationRecordAct"
    }

    /**
     * Created directly rather than through a ViewModelProvider, so it lives only as long as this
     * activity object and starts empty after recreation.
     */
    var vm = InvitationRecordVM()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the status and navigation bars; the composables must apply any
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            YiBoInputMethodTheme {
                // Clickables below get no press indication.
                CompositionLocalProvider(
                    LocalIndication provides NoIndication
                ) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Content closes the screen through this callback.
                            InvitationRecordContent(
                                vm,
                                finishActivity = { finish() }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}

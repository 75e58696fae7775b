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

class SkinAct : BaseComponentActivity() {
    
    companion object {
        val TAG = "SkinAct"
    }
    
    /**
     * The view model is created with this activity instance, not obtained from a provider.
     */
    private var vm = SkinActViewModel()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 禁用系统窗口装饰，以便可以进行自定义边距控制
        WindowCompat.setDecorFitsSystemWindows(window, false)
        
        // With system window fitting turned off, this content draws behind the status and
        // navigation bars, so any padding for them must come from inside the content.
        setContent {
            YiBoInputMethodTheme {
                // Every clickable below uses NoIndication in place of the theme's default
                // indication.
                CompositionLocalProvider(
                    LocalIndication provides NoIndication
                ) {
                    // A surface container using the 'background' color from the theme
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The first callback closes this screen; the other two do nothing
                            // here.
                            SkinContent(vm, { finish() },
                                { },
                                { })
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

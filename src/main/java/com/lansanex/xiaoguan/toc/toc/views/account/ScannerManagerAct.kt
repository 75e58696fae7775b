package com.lansanex.xiaoguan.toc.toc.views.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.style.NoIndication

class ScannerManagerAct : BaseComponentActivity() {

    companion object {
        val TAG = "ScannerManagerAct"
    }
    /**
     * Assigned in onCreate before setContent reads it. Reading it earlier throws.
     */
    private lateinit var vm: ScannerManagerActViewModel
    // 添加 onCreate 方法
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置边到边模式
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Built directly instead of through a ViewModel provider, so each onCreate, including
        // after a configuration change, makes a fresh instance given this activity and earlier
        // state is not carried over.
        vm = ScannerManagerActViewModel(this)
        // 设置Compose内容
        setContent {
            YiBoInputMethodTheme(
                darkTheme = false, // 强制不使用暗色主题
                dynamicColor = false // 禁用动态颜色
            ) {
                // 自定义Indication
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    // 创建一个填充整个屏幕的Surface作为背景
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background // 使用与主题一致的背景颜色
                    ) {
                        // 创建一个Box作为根容器
                        Box(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // The content's close callback ends this activity.
                            ScannerManagerContent(vm) { finish() }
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

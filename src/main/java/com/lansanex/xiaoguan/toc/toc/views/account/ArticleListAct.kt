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

class ArticleListAct : BaseComponentActivity() {

    companion object {
        val TAG = ArticleListAct::class.java.simpleName
    }

    var vm = ArticleListActViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is drawn behind the system bars, so the Compose tree below must handle status
        // and navigation bar insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            YiBoInputMethodTheme {
                // Everything below gets NoIndication instead of the theme's press indication.
                CompositionLocalProvider(
                    LocalIndication provides NoIndication,
                ) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box (
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart) {
                            ArticleListContent(
                                vm = vm,
                                onBack = {
                                    finish()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the screen returns to the foreground, so articles changed
        // elsewhere show up when the user comes back.
        vm.refresh()
    }

}

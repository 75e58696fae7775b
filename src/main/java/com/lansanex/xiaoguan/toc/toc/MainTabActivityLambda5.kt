/*
 * Builds MainTabScaffold from a new Activity, a new AppStateViewModel and two remembered
 * callbacks; tab clicks only log their index, and toggles do nothing.
 */
package com.lansanex.xiaoguan.toc.toc

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import kotlinx.coroutines.CoroutineScope

object MainTabActivityLambda5 {
    @Composable
    fun invoke() {
        // These two are not remembered, so every recomposition constructs a new Activity and view
        // model.
        val content: Activity = Activity()
        val appStateViewModel: AppStateViewModel = AppStateViewModel()
        val onTabClick: (Int, CoroutineScope) -> Unit = remember { { idx,scope->
            Log.d("MainTabActivity", "点击tab:${idx}")
        }
        }
        val onToggle: (Boolean) -> Unit = remember { { state->
        } }

        MainTabScaffold(content, appStateViewModel, onTabClick, onToggle)
    }
}

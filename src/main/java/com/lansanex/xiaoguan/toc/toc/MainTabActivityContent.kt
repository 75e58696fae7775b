/*
 * Supplies the main tab screen's Compose content as a callable object. It renders MainTabScaffold
 * for the activity, with press indication replaced by NoIndication for everything inside it.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainTabActivityContent (private val activity: MainTabActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        CompositionLocalProvider(LocalIndication provides NoIndication){
            MainTabScaffold(
                activity,
                onLoginVDismissHandler = ActivityFunction(activity),
                onClickHandler = ArgSwitchFunction2(activity),
            )
        }

    /**
     * The Boolean passed on dismissal is ignored, and every dismissal reruns the activity's
     * onResume.
     */
    private fun ActivityFunction(activity: MainTabActivity): (Boolean) -> Unit = { _ ->
        activity.onResume() // 调用Activity的onResume方法
    }

    /**
     * changeTabToIndex is called inside a coroutine launched on the scope the scaffold passes in,
     * so it runs only while that scope is active.
     */
    private fun ArgSwitchFunction2(activity: MainTabActivity): (Int, CoroutineScope) -> Unit = { index, scope ->
        scope.launch {
            activity.changeTabToIndex(index)
        }
    }
}

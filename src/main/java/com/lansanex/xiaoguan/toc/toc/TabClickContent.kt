/*
 * Passes the view model's selected tab index to MyBottomNavigationBar and forwards each tab click
 * to the supplied handler.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import kotlinx.coroutines.CoroutineScope

class TabClickContent(
    private val vm: AppStateViewModel,
    private val onClickHandler: (index:Int, scope: CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) {

    @Composable
    operator fun invoke() {
        val selectedTabIndex = vm.selectedTabIndex

        // The bar reports only the clicked index, so the stored scope is added here before calling
        // the handler.
        MyBottomNavigationBar(
            selectedIndex = (selectedTabIndex),
            onClick = { index ->
                onClickHandler(index, scope)
            }
        )
    }
}

/*
 * Shows MyBottomNavigationBar with index 3 selected and a remembered click handler that ignores
 * the index.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object MainTabActivityLambda6 {
    @Composable
    fun invoke() {
        MyBottomNavigationBar(selectedIndex = 3, onClick =  remember { { idx->
        } })
    }
}

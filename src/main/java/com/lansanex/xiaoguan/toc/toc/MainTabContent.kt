package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable

/**
 * The main screen: the tab scaffold of MainTabActivityContent, shown by MainTabActivity.onCreate.
 */
@Composable
fun MainTabContent(activity: MainTabActivity) {
    MainTabActivityContent(activity).invoke()
}

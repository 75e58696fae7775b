package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.toc.views.account.CustomTabBarAct
import com.lansanex.xiaoguan.toc.toc.views.account.CustomTabBarActViewModel
import com.lansanex.xiaoguan.toc.utils.getNeedResetCopyTab
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomTabBarTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun chosenTabsAreStoredForTheKeyboard() {
        val screen = ActivityScenario.launch(CustomTabBarAct::class.java)
        compose.onNodeWithText("完成").performClick()
        compose.waitUntil(5000) { finished(screen) }
        val sp = getSharedPrefs(context)
        assertTrue(sp.getString("XG_CUSTOM_DEFAULT_COPY", "")!!.startsWith(CustomTabBarActViewModel.CUSTOM_DEFAULT_COPY))
        assertTrue(sp.getString("XG_CUSTOM_DEFAULT_INPUT", "")!!.startsWith(CustomTabBarActViewModel.CUSTOM_DEFAULT_INPUT))
        assertTrue(sp.getNeedResetCopyTab())
    }
}

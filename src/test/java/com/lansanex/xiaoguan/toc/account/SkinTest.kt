package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SkinType
import com.lansanex.xiaoguan.toc.toc.views.account.SkinAct
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getSkin
import com.lansanex.xiaoguan.toc.utils.getSkinUrl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkinTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun chosenSkinIsStored() {
        signIn("13800000069")
        ActivityScenario.launch(SkinAct::class.java)
        compose.waitUntil(5000) { compose.onAllNodesWithText("浅蓝九宫格").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("浅蓝九宫格").performClick()
        compose.onNodeWithText("确定").performClick()
        val url = getSharedPrefs(context).getSkinUrl()!!
        assertEquals("${server.baseUrl()}cos/skins/3.png", url)
        assertEquals(SkinType.MODE9, getSharedPrefs(context).getSkin(url)!!.type)
    }
}

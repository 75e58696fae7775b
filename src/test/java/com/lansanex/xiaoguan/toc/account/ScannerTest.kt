package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.toc.views.account.ScannerManagerAct
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScannerTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun scannerIsBoundAndUnbound() {
        signIn("13800000068")
        ActivityScenario.launch(ScannerManagerAct::class.java)
        compose.onNodeWithText("手动添加").performClick()
        compose.onNode(field("调试机1")).performTextInput("前台")
        compose.onNode(field("000000")).performTextInput("123456")
        compose.onNodeWithText("保存").performClick()
        compose.waitUntil(5000) { shown("扫码枪名称：前台") }

        compose.onNodeWithText("解绑").performClick()
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(5000) { !shown("扫码枪名称：前台") }
    }
}

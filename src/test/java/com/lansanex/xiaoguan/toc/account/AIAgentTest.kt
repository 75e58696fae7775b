package com.lansanex.xiaoguan.toc.account

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.toc.views.account.AIAgentAct
import com.lansanex.xiaoguan.toc.toc.views.account.AIAgentEditAct
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AIAgentTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun agentIsAddedListedAndDeleted() {
        signIn("13800000071")
        val editor = ActivityScenario.launch<AIAgentEditAct>(Intent(context, AIAgentEditAct::class.java).putExtra("is_edit", false))
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("售前客服")
        fields[1].performTextInput("热情的销售")
        fields[3].performTextInput("先问需求")
        fields[4].performTextInput("1")
        compose.onNodeWithText("保存").performClick()
        compose.waitUntil(5000) { finished(editor) }
        editor.close()

        ActivityScenario.launch(AIAgentAct::class.java)
        compose.waitUntil(5000) { shown("售前客服") }
        compose.onNodeWithText("删除").performClick()
        compose.onAllNodesWithText("确定").onLast().performClick()
        compose.waitUntil(5000) { !shown("售前客服") }
    }
}

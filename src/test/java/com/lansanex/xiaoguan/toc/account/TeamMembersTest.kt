package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.toc.views.account.ReplyShareAct
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TeamMembersTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun onlyVipAddsMembersAndTheyAreListed() {
        signIn("13800000670")
        val leader = signIn("13800000067")
        val screen = ActivityScenario.launch(ReplyShareAct::class.java)
        compose.onNodeWithText("添加团队成员").performClick()
        compose.waitForIdle()
        assertEquals("VIP会员权限可用", ShadowToast.getTextOfLatestToast())
        screen.close()

        server.setGrade(leader, 2)
        GetUserInfoRequest().requestGetInfo(context = context, failsHandler = {}, successHandler = {})
        waitFor("the VIP grade") { getIsVIP(getSharedPrefs(context)) }
        ActivityScenario.launch(ReplyShareAct::class.java)
        compose.onNodeWithText("添加团队成员").performClick()
        compose.onNode(field("请输入手机号")).performTextInput("13800000670")
        compose.onNodeWithText("保存").performClick()
        compose.waitUntil(5000) { shown("删除") }
        compose.onNodeWithText("13800000670").assertExists()
    }
}

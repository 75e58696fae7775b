package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareRecord
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.views.account.InvitationRecordAct
import com.lansanex.xiaoguan.toc.toc.views.account.VIPActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InviteCodeTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun memberCodeOnTheVipScreenBindsTheInviter() {
        val inviter = signIn("13800000620")
        signIn("13800000062")
        ActivityScenario.launch(VIPActivity::class.java)
        compose.onNode(field("请输入会员码领取会员体验")).performTextInput(inviter.toString())
        compose.onAllNodesWithText("保存").onLast().performClick()
        waitFor("the binding") { ShadowToast.getTextOfLatestToast() == "绑定成功" }

        signIn("13800000620")
        var records: Array<ShareRecord>? = null
        GlobalScope.launch { records = TocServiceCreator.create(TocApiIndexService::class.java).getShareUserList().body()!!.data }
        waitFor("the invitation records") { records != null }
        assertEquals("13800000062", records!!.single().phone)
    }

    @Test
    fun invitationRecordListsTheInvited() {
        val inviter = signIn("13800000650")
        signIn("13800000065")
        TocServiceCreator.create(TocApiIndexService::class.java).bindInviteCode(inviter.toString()).execute()
        signIn("13800000650")
        ActivityScenario.launch(InvitationRecordAct::class.java)
        compose.waitUntil(5000) { shown("138****0065") }
    }
}

package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.toc.views.account.VIPActivity
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun orderStaysUnpaidUntilTheGradeIsRaised() {
        val id = signIn("13800000060")
        val vip = ActivityScenario.launch(VIPActivity::class.java)
        compose.waitUntil(5000) { compose.onAllNodesWithText("月度会员").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("立即开通").performClick()
        waitFor("the order") { server.orders(id).isNotEmpty() }
        assertEquals(0, server.orders(id).single()["status"])

        // WeChat reports the payment done; the app refreshes its grade, which the server has not raised.
        val paid = PayResp().apply { errCode = 0; prepayId = server.orders(id).single()["prepayid"] as String }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWeChat(WXPayEntryActivity::class.java, paid)).setup()
        vip.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        Thread.sleep(500)
        waitFor("the grade refresh") { true }
        assertFalse(getIsVIP(getSharedPrefs(context)))

        server.setGrade(id, 2)
        vip.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        waitFor("the raised grade") { getIsVIP(getSharedPrefs(context)) }
    }
}

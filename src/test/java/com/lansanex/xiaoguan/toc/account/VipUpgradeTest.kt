package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.views.account.VIPActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipUpgradeTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun upgradeOrderStaysUnpaid() {
        val id = signIn("13800000061")
        server.setGrade(id, 2)
        ActivityScenario.launch(VIPActivity::class.java)
        compose.onNode(hasText("升级套餐") and hasClickAction()).performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasText("确定")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("确定").performClick()
        waitFor("the upgrade order") { server.orders(id).isNotEmpty() }
        val order = server.orders(id).single()
        assertEquals("upgrade", order["kind"])
        assertEquals(0, order["status"])
        assertEquals(2L, TocServiceCreator.create(TocApiIndexService::class.java).getGradeInfo().execute().body()!!.data!!.id)
    }
}

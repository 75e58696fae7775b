package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.toc.views.account.SettingsOtherAct
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getToken
import com.lansanex.xiaoguan.toc.utils.getUserId
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun deletedAccountIsLoggedOut() {
        val id = signIn("13800000073")
        ActivityScenario.launch(SettingsOtherAct::class.java)
        compose.onNodeWithText("注销账号").performClick()
        compose.onNodeWithText("确认注销").performClick()
        waitFor("the account removed") { server.log().contains("user $id removed") }

        // The next request with the removed account's token logs out.
        GetUserInfoRequest().requestGetInfo(context = context, failsHandler = {}, successHandler = {})
        waitFor("the log-out") { getSharedPrefs(context).getUserId() == 0L }
        assertEquals("", getSharedPrefs(context).getToken())
    }
}

package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lansanex.xiaoguan.toc.toc.views.account.TocLoginActivity
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getToken
import com.lansanex.xiaoguan.toc.utils.getUserId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : AccountTestBase() {

    @get:Rule
    val compose = createAndroidComposeRule<TocLoginActivity>()

    @Test
    fun smsSignInNeedsTheAgreementBox() {
        val phone = "13800000055"
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(phone)
        compose.onNodeWithText("获取短信验证码").performClick()
        waitFor("the SMS code") { server.log().any { it.startsWith("SMS code for $phone") } }
        fields[1].performTextInput(smsCode(phone))

        compose.onNodeWithText("登录").assertIsNotEnabled().performClick()
        Thread.sleep(300)
        compose.waitForIdle()
        assertNull(getSharedPrefs(context).getToken())

        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("登录").performClick()
        waitFor("the token") { getSharedPrefs(context).getToken() != null }
        val id = server.log().first { it.startsWith("new user ") && it.endsWith(phone) }.split(' ')[2].toLong()
        assertEquals(id, getSharedPrefs(context).getUserId())
    }

    /** An empty phone, then an empty code, is refused on the screen and no sign-in is sent. */
    @Test
    fun emptyPhoneOrCodeIsRefused() {
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("登录").performClick()
        compose.waitForIdle()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("13800000056")
        compose.onNodeWithText("登录").performClick()
        compose.waitForIdle()
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        assertEquals(false, server.log().any { it.contains("13800000056") })
    }
}

package com.lansanex.xiaoguan.toc.start

import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.lansanex.xiaoguan.toc.activity.DialogReportActivity
import com.lansanex.xiaoguan.toc.dialog.MySpecificDialog
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.managers.PermissionViewModel
import com.lansanex.xiaoguan.toc.messages.startStubServer
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.toc.MainTabActivity
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import com.lansanex.xiaoguan.toc.toc.views.account.ChatVIPAct
import com.lansanex.xiaoguan.toc.toc.views.account.SettingsOtherAct
import com.lansanex.xiaoguan.toc.toc.views.account.SkinAct
import com.lansanex.xiaoguan.toc.toc.views.account.VIPActivity
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setToken
import com.lansanex.xiaoguan.toc.utils.setUserId
import com.lansanex.xiaoguan.toc.websocket.WebSocketManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainTabActivityTest {
    private lateinit var server: StubServer

    @get:Rule(order = 0)
    val serverRule = object : ExternalResource() {
        override fun before() {
            server = startStubServer()
            AppState.vm = AppStateViewModel()
            PermissionManager.vm = PermissionViewModel()
        }

        /** A signed-in start opens the chat WebSocket, which reconnects at once if its server goes away. */
        override fun after() {
            WebSocketManager.sendClose()
            Thread.sleep(300)
            server.stop()
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainTabActivity>()

    private val prefs get() = rule.activity.getSharedPrefs()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
        rule.waitForIdle()
    }

    /** The launcher shows the consent dialog about a second after it starts. */
    private fun consentDialog(): MySpecificDialog {
        waitUntil { (ShadowDialog.getLatestDialog() as? MySpecificDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as MySpecificDialog
    }

    private fun signIn(phone: String) {
        val api = TocServiceCreator.create(TocApiIndexService::class.java)
        api.getsms(phone).execute()
        val code = server.log().last { it.contains("SMS code for $phone: ") }.substringAfterLast(": ")
        val user = api.login(phone, code).execute().body()!!.data!!
        prefs.setToken(user.token)
        prefs.setUserId(user.id)
    }

    @Test
    fun agreeingStoresConsentAndOpensLoginOnTheAccountTabWithTheGuide() {
        val dialog = consentDialog()
        assertFalse(prefs.getBoolean("isPermission", false))
        dialog.tvRight.performClick()
        assertTrue(prefs.getBoolean("isPermission", false))
        waitUntil { AppState.vm.selectedTabIndex == 3 }
        assertFalse(dialog.isShowing)
        assertTrue(AppState.vm.isInitedWX && AppState.vm.isShowLoginV && AppState.vm.isShowGuideAlert)
        rule.onNodeWithText("完成上方👆两步，即可开启输入法").assertExists()
    }

    @Test
    fun decliningFinishes() {
        consentDialog().tvLeft.performClick()
        assertTrue(rule.activity.isFinishing)
        assertFalse(prefs.getBoolean("isPermission", false))
    }

    @Test
    fun signedInStartCountsDictionaryUpdates() {
        consentDialog()
        signIn("13800000011")
        TocServiceCreator.create(TocApiIndexService::class.java).setLexicon(1, "你好", "ni hao", "nh", "nihao").execute()
        consentDialog().tvRight.performClick()
        waitUntil { AppState.vm.willUpdateCount.value == 1L }
    }

    /** The start asks the car API for the app version and flags an update above the app's versionCode. */
    @Test
    fun startFlagsNewerAppVersion() {
        consentDialog().tvRight.performClick()
        waitUntil { AppState.vm.isHasAppVersionUpdate.value }
    }

    @Test
    fun firstTabsNeedLoginAndWechatAndAccountTabShowsTheGuide() {
        consentDialog()
        rule.onNodeWithText("人脉").performClick()
        rule.onNodeWithText("请先进行登录操作").assertExists()
        assertEquals(0, AppState.vm.selectedTabIndex)
        rule.onNodeWithText("取消").performClick()
        signIn("13800000014")
        rule.onNodeWithText("人脉").performClick()
        assertTrue(AppState.vm.selectedTabIndex == 1 && AppState.vm.isShowNeedInputWechatAlert)
        rule.onNodeWithText("我的").performClick()
        assertEquals(3, AppState.vm.selectedTabIndex)
        assertTrue(AppState.vm.isShowGuideAlert)
    }

    @Test
    fun accountRowsOpenTheirScreens() {
        consentDialog()
        signIn("13800000012")
        AppState.vm.selectedTabIndex = 3
        val app = shadowOf(rule.activity)
        rule.onNodeWithText("第一步：", substring = true).performScrollTo().performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, app.nextStartedActivity.action)
        for ((row, screen) in listOf("会员权益" to VIPActivity::class, "👕 键盘皮肤" to SkinAct::class, "系统设置" to SettingsOtherAct::class)) {
            rule.onNodeWithText(row).performScrollTo().performClick()
            assertEquals(screen.java.name, app.nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun logoutClearsTheSessionAndShowsLogin() {
        consentDialog()
        signIn("13800000013")
        AppState.vm.selectedTabIndex = 3
        rule.onNodeWithText("退出登录").performScrollTo().performClick()
        assertFalse(prefs.getIsLogin())
        assertTrue(AppState.vm.isShowLoginV)
    }

    /** The Chat tab's bar opens the report dialog, and the chat VIP screen for a signed-in user. */
    @Test
    fun chatTabBarOpensReportAndChatVip() {
        consentDialog()
        signIn("13800000015")
        AppState.vm.selectedTabIndex = 2
        val app = shadowOf(rule.activity)
        rule.onNodeWithText("举报反馈").performClick()
        assertEquals(DialogReportActivity::class.java.name, app.nextStartedActivity.component!!.className)
        rule.onNodeWithText("解锁权益").performClick()
        assertEquals(ChatVIPAct::class.java.name, app.nextStartedActivity.component!!.className)
    }
}

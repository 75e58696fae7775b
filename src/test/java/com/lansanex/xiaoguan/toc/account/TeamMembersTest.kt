package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import androidx.core.content.FileProvider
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
import org.robolectric.Shadows.shadowOf
import java.io.File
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

    /** 下载模版 downloads the template, and the scripts' .txt import picked with the system picker reaches the server's scripts. */
    @Test
    fun txtImportAddsTheScripts() {
        server.setGrade(signIn("13800000671"), 2)
        GetUserInfoRequest().requestGetInfo(context = context, failsHandler = {}, successHandler = {})
        waitFor("the VIP grade") { getIsVIP(getSharedPrefs(context)) }
        AppOpsManager::class.java.getMethod("setMode", String::class.java, Int::class.java, String::class.java, Int::class.java)
            .invoke(context.getSystemService(AppOpsManager::class.java), AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED)
        val file = File(context.filesDir, "scripts.txt")
        file.writeText("# 分类|场景|标题|话术\n售后|退换|七天退换|七天内可无理由退换\n")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

        val screen = ActivityScenario.launch(ReplyShareAct::class.java)
        compose.onNodeWithText("下载模版").performClick()
        waitFor("the template") { ShadowToast.getTextOfLatestToast() == "下载成功" }
        compose.onNodeWithText("导入").performClick()
        compose.waitForIdle()
        screen.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        waitFor("the upload") { ShadowToast.getTextOfLatestToast() == "文件上传成功" }
        assertEquals(true, server.log().any { it.startsWith("imported 1 scripts") })
    }
}

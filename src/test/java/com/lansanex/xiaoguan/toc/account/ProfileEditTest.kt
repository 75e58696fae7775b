package com.lansanex.xiaoguan.toc.account

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.views.account.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun incompleteProfileOpensTheEditorAndTheSavedNicknameReadsBack() {
        val id = signIn("13800000066")
        var synced = false
        GetUserInfoRequest().requestGetInfo(context = context, failsHandler = {},
            successHandler = { AppState.syncUserInfoFromDBToMemory(context) { synced = true } })
        waitFor("the synced user") { synced }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppState.checkUserInfoComplete(host)
        ActivityScenario.launch<UserInfoActivity>(shadowOf(host).nextStartedActivity)

        val hint = "请输入昵称"
        compose.onNode(field(hint))
            .performTextInput("张三")
        compose.onNodeWithText("保存").performClick()
        waitFor("the saved nickname") { savedUser(id)?.nickname == "张三" }

        var back: UserInfo? = null
        GetUserInfoRequest().requestGetInfo(context = context, failsHandler = {}, successHandler = { back = it })
        waitFor("the profile read back") { back != null }
        assertEquals("张三", back!!.nickname)
    }
}

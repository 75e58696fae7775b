package com.lansanex.xiaoguan.toc.messages

import android.content.Context
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RelationshipTabTest {

    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /** A user who signs in and saves a nickname and an industry with the app's own request. */
    private fun userWith(context: Context, phone: String, nickname: String, industryId: Long?) {
        signIn(context, stub.server, phone)
        offMain {
            TocServiceCreator.create(TocApiIndexService::class.java)
                .saveInfo(nickname, null, null, null, null, null, null, industryId, null, null, null).execute()
        }
    }

    /**
     * The relationships tab lists the other users, and the industry filter narrows the list; following a user
     * from the user card turns its button to 已关注, and the follow filter then narrows the list to that user.
     */
    @Test
    fun tabListsUsersAndIndustryAndFollowFiltersNarrowIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        userWith(context, "13900000041", "老师", 2)
        userWith(context, "13900000042", "学员", null)
        userWith(context, "13900000044", "助教", 2)
        signIn(context, stub.server, "13900000043")
        startAppAndAgree().use {
            compose.onNodeWithText("人脉").performClick()
            compose.onNodeWithText("取消").performClick() // the alert asking for one's own WeChat
            compose.waitUntil(5000) { compose.shown("老师") && compose.shown("学员") && compose.shown("不限行业") }
            compose.onNodeWithText("不限行业").performClick()
            compose.onNode(hasText("教育") and hasClickAction()).performClick()
            compose.onNodeWithText("搜索").performClick()
            compose.waitUntil(5000) { !compose.shown("学员") }
            assertTrue(compose.shown("老师") && compose.shown("助教"))
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("老师")))[0].performClick() // 老师's avatar
            compose.waitUntil(5000) { compose.shown("关注") }
            compose.onNodeWithText("关注").performClick()
            compose.waitUntil(5000) { compose.shown("已关注") }
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("人脉信息"))).onLast().performClick() // the card's close
            compose.onNodeWithText("不限关注").performClick()
            compose.onNode(hasText("已关注") and hasClickAction()).performClick()
            compose.onNodeWithText("搜索").performClick()
            compose.waitUntil(5000) { !compose.shown("助教") }
            assertTrue(compose.shown("老师"))
        }
    }
}

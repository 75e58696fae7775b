package com.lansanex.xiaoguan.toc.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.views.account.ArticleListAct
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoticeListTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun openedNoticeIsMarkedRead() {
        signIn("13800000072")
        ActivityScenario.launch(ArticleListAct::class.java)
        compose.waitUntil(5000) { compose.onAllNodesWithText("公告一").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("公告一").performClick()

        val service = TocServiceCreator.create(TocApiIndexService::class.java)
        waitFor("the notice marked read") { service.getUserArticleList().execute().body()!!.data!![0].is_read == 1 }
        assertEquals(0, service.getUserArticleList().execute().body()!!.data!![1].is_read)
    }
}

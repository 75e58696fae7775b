package com.lansanex.xiaoguan.toc.keyboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.messages.signIn
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinyinLearningTest {
    private val kb = KeyboardHarness(KeyboardInputMethod.CHINESE26) { signIn(ApplicationProvider.getApplicationContext(), it, "13800000073") }

    @After
    fun tearDown() = kb.close()

    /** Initials "nh" offer 你好 first. */
    @Test
    fun initialsGiveWord() {
        kb.typeLetters("nh")
        kb.tapCandidate(0)
        assertEquals("你好", kb.text)
    }

    /** After a commit the association row offers follow-up words; a tap commits one. */
    @Test
    fun associationAfterCommit() {
        kb.typeLetters("bu")
        kb.tapCandidate("不")
        val row = kb.root.findViewById<RecyclerView>(R.id.hand_writing_candidates_rv)
        assertTrue(kb.waitFor { kb.root.findViewById<View>(R.id.hand_writing_container_ll).visibility == View.VISIBLE && row.childCount > 0 })
        row.getChildAt(0).performClick()
        kb.idle()
        assertTrue(kb.text, kb.text.startsWith("不") && kb.text.length > 1)
    }

    /** A word picked piece by piece is learnt, offered first the next time and kept by the server. */
    @Test
    fun pieceByPieceWordIsLearnt() {
        kb.typeLetters("wohao")
        kb.tapCandidate("我")
        kb.tapCandidate("好")
        assertEquals("我好", kb.text)
        assertTrue(kb.waitFor {
            kb.typeLetters("wohao")
            val first = kb.service.mCandLetters.firstOrNull()?.letter
            kb.type("KEY_RESET")
            first == "我好"
        })
        val api = TocServiceCreator.create(TocApiIndexService::class.java)
        assertTrue(kb.waitFor {
            api.getUpdateCloudLexicon(0, 1, 100).execute().body()?.data?.list?.any {
                it.data.name == "我好" && it.data.pinyin == "wohao" && it.data.first_letter == "wh"
            } == true
        })
    }
}

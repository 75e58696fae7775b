package com.lansanex.xiaoguan.toc.keyboard

import android.widget.GridView
import android.widget.TextView
import com.lansanex.xiaoguan.toc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinyinNineKeyTest {
    private val kb = KeyboardHarness()

    @After
    fun tearDown() = kb.close()

    /** The default 9-key keyboard; "ni" picked in the pinyin column, then the first candidate. */
    @Test
    fun pinyinColumnThenCandidate() {
        kb.type("mno", "ghi", "ghi", "abc", "mno")
        val ni = kb.find(kb.root.findViewById(R.id.pinyinListView)) { it is TextView && it.text.toString() == "ni" }!!
        ni.performClick()
        kb.idle()
        kb.tapCandidate(0)
        assertEquals("你好", kb.text)
    }

    /** The expand arrow opens the candidate grid and a grid tap commits that word. */
    @Test
    fun gridTapCommits() {
        kb.type("mno", "ghi", "ghi", "abc", "mno")
        kb.tap(kb.root.findViewById(R.id.arrow_right_btn))
        kb.idle(50)
        val grid = kb.find(kb.root) { it is GridView && kb.shown(it) } as GridView
        val word = (grid.adapter.getItem(0) as com.lansanex.xiaoguan.toc.db.entity.Letter).letter
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        kb.idle()
        assertEquals(word, kb.text)
    }

    /** The digits of "jintianxiayu" offer 今天 first; choosing it leaves the rest (下雨, 下午 ...) to choose. */
    @Test
    fun longDigitsOfferLeadingWordFirst() {
        kb.type("jkl", "ghi", "mno", "tuv", "ghi", "abc", "mno", "wxyz", "ghi", "abc", "wxyz", "tuv")
        assertEquals("今天", kb.service.mCandLetters[0].letter)
        kb.tapCandidate(0)
        kb.tapCandidate("下雨")
        assertEquals("今天下雨", kb.text)
    }
}

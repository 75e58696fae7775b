package com.lansanex.xiaoguan.toc.keyboard

import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.view.KeyboardTabType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitcherTest {
    private val kb = KeyboardHarness()

    @After
    fun tearDown() = kb.close()

    /** The 键盘 tab opens the switcher page; its 26-key button brings the full pinyin keyboard. */
    @Test
    fun keyboardTabOpensSwitcher() {
        val tabs = kb.root.findViewById<RecyclerView>(R.id.keyboard_tab_rv)
        val index = kb.service.mCandidatesContainer.tabs.indexOfFirst { it.type == KeyboardTabType.KEYBOARD }
        tabs.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        kb.idle()
        kb.type("KEY_FULL_KEY")
        kb.typeLetters("nihao")
        kb.tapCandidate(0)
        assertEquals("你好", kb.text)
    }
}

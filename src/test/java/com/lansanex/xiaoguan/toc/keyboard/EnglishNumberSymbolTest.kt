package com.lansanex.xiaoguan.toc.keyboard

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnglishNumberSymbolTest {
    private val kb = KeyboardHarness(KeyboardInputMethod.CHINESE26)

    @After
    fun tearDown() = kb.close()

    /** 中/英 to the English keyboard; letters go straight in, caps turns the next ones upper case. */
    @Test
    fun englishWithCaps() {
        kb.type("KEY_CN_EN", "h", "i", "KEY_CAPS")
        kb.tap(kb.root.findViewById(R.id.keyboard_o))
        kb.tap(kb.root.findViewById(R.id.keyboard_k))
        assertEquals("hiOK", kb.text)
    }

    /** The number keyboard shows the result of the expression before "=" and taps it in. */
    @Test
    fun calculatorResult() {
        kb.type("KEY_NUM", "1", "2", "×", "3", "+", "4")
        kb.root.findViewById<android.view.View>(R.id.ll_num).performClick()
        assertEquals("12×3+4=40", kb.text)
    }

    /** The symbol keyboard commits the tapped symbol and returns. */
    @Test
    fun symbolCommits() {
        kb.type("KEY_SYM", "《", "KEY_RETURN")
        kb.typeLetters("a")
        kb.tapCandidate(0)
        assertEquals("《啊", kb.text)
    }

    /** The emoji page (from the symbol keyboard) commits the tapped emoji. */
    @Test
    fun emojiCommits() {
        kb.type("KEY_SYM", "KEY_EMOJI")
        val grid = kb.find(kb.root) { it is android.widget.GridView && kb.shown(it) } as android.widget.GridView
        grid.performItemClick(grid, 0, 0)
        kb.idle()
        assertEquals("😀", kb.text)
    }
}

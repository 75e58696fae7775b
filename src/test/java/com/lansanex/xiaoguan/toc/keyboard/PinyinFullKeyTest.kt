package com.lansanex.xiaoguan.toc.keyboard

import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinyinFullKeyTest {
    private val kb = KeyboardHarness(KeyboardInputMethod.CHINESE26)

    @After
    fun tearDown() = kb.close()

    /** On the 26-key pinyin keyboard, type "nihao" and tap the first candidate. */
    @Test
    fun nihaoCommitsFirstCandidate() {
        kb.typeLetters("nihao")
        kb.tapCandidate(0)
        assertEquals("你好", kb.text)
    }

    /** A spelling no word covers offers its longest leading word first; the rest is chosen after it. */
    @Test
    fun longSpellingOffersLeadingWordFirst() {
        kb.typeLetters("jintianxiayu")
        assertEquals("今天", kb.service.mCandLetters[0].letter)
        kb.tapCandidate(0)
        assertEquals("下雨", kb.service.mCandLetters[0].letter)
        kb.tapCandidate(0)
        assertEquals("今天下雨", kb.text)
    }
}

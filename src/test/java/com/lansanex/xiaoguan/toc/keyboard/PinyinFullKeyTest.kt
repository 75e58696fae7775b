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

    /** Job 1: on the 26-key pinyin keyboard, type "nihao" and tap the first candidate. */
    @Test
    fun nihaoCommitsFirstCandidate() {
        kb.typeLetters("nihao")
        kb.tapCandidate(0)
        assertEquals("你好", kb.text)
    }
}

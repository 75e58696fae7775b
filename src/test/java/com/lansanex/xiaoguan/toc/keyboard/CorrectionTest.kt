package com.lansanex.xiaoguan.toc.keyboard

import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CorrectionTest {
    private val kb = KeyboardHarness(KeyboardInputMethod.CHINESE26)

    @After
    fun tearDown() = kb.close()

    /** The correction list fetched at start ("ign" → "ing") offers 明天 first for "mignt". */
    @Test
    fun misspeltPinyinIsCorrected() {
        assertTrue(kb.waitFor {
            kb.type("KEY_RESET")
            kb.typeLetters("mignt")
            kb.service.mCandLetters.firstOrNull()?.letter == "明天"
        })
        kb.tapCandidate(0)
        assertEquals("明天", kb.text)
    }
}

package com.lansanex.xiaoguan.toc.keyboard

import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BalloonTest {
    private val kb = KeyboardHarness(KeyboardInputMethod.CHINESE26)

    @After
    fun tearDown() = kb.close()

    /** Holding a letter key shows its balloon; releasing commits the balloon's character, not the letter. */
    @Test
    fun longPressCommitsBalloonText() {
        kb.press(kb.key("q"), 700)
        assertEquals("1", kb.text)
    }
}

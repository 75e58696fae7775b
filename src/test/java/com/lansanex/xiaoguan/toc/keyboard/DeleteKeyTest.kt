package com.lansanex.xiaoguan.toc.keyboard

import android.view.MotionEvent
import android.os.SystemClock
import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteKeyTest {
    private val kb = KeyboardHarness(KeyboardInputMethod.ENGLISH26)

    @After
    fun tearDown() = kb.close()

    /** A tap deletes one character, holding repeats, a quick flick up clears all left of the cursor. */
    @Test
    fun tapFlickAndHold() {
        kb.typeLetters("abcdefgh")
        kb.type("KEY_DEL")
        assertEquals("abcdefg", kb.text)

        val del = kb.key("KEY_DEL")
        kb.press(del, 1500)
        assertTrue(kb.text.length < 6)

        kb.typeLetters("xyz")
        val t = SystemClock.uptimeMillis()
        kb.touch(del, MotionEvent.ACTION_DOWN, 5f, 100f, t)
        kb.touch(del, MotionEvent.ACTION_MOVE, 5f, 60f, t)
        kb.touch(del, MotionEvent.ACTION_UP, 5f, 60f, t)
        kb.idle()
        assertEquals("", kb.text)
    }
}

package com.lansanex.xiaoguan.toc.keyboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandWritingTest {
    private val kb = KeyboardHarness(KeyboardInputMethod.HANDWRITING)

    @After
    fun tearDown() = kb.close()

    /** One stroke is recognised (the stand-in reads one stroke as 一); tapping the candidate commits it. */
    @Test
    fun strokeGivesCandidate() {
        val surface = kb.root.findViewById<View>(R.id.customDrawingSurface)
        val t = SystemClock.uptimeMillis()
        kb.touch(surface, MotionEvent.ACTION_DOWN, 20f, 20f, t)
        kb.touch(surface, MotionEvent.ACTION_MOVE, 60f, 20f, t)
        kb.touch(surface, MotionEvent.ACTION_UP, 100f, 20f, t)
        val row = kb.root.findViewById<RecyclerView>(R.id.hand_writing_candidates_rv)
        assertTrue(kb.waitFor { row.childCount > 0 })
        row.getChildAt(0).performClick()
        kb.idle()
        assertEquals("一", kb.text)
    }
}

package com.lansanex.xiaoguan.toc.keyboard

import android.Manifest
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {
    private lateinit var kb: KeyboardHarness

    @After
    fun tearDown() {
        System.clearProperty("toc.asr.text")
        kb.close()
    }

    /** Holding the space/mic key records; on release the recognised text is committed. */
    @Test
    fun holdSpaceToSpeak() {
        System.setProperty("toc.asr.text", "今天很好")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        kb = KeyboardHarness()
        val mic = kb.key("KEY_SPACE_MIC")
        val t = SystemClock.uptimeMillis()
        kb.touch(mic, MotionEvent.ACTION_DOWN, downTime = t)
        kb.idle(1500)
        kb.touch(mic, MotionEvent.ACTION_UP, downTime = t)
        assertTrue(kb.text, kb.waitFor { kb.text == "今天很好" })
    }
}

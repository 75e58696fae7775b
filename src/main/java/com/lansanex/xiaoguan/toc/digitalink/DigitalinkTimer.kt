package com.lansanex.xiaoguan.toc.digitalink

import android.os.Handler
import android.os.Looper

/**
 * Runs action once on the main thread, delay ms after the last start. stop cancels a pending run.
 */
class DigitalinkTimer(private val delay: Long = 1000L, private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { action() }

    fun start() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delay)
    }

    fun stop() {
        handler.removeCallbacks(runnable)
    }
}

/*
 * Runs a callback on the main thread once a press is held for 500 ms, then again about every 50 ms
 * until removeTimer is called; startTimer must come first, because run does nothing while
 * isLifeAlive is false.
 */
package com.lansanex.xiaoguan.toc.view

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log

/**
 * 自定义长按 Timer
 */
class LongPressTimer(private val callback: () -> Unit) : Handler(Looper.getMainLooper()),
    Runnable {
    private var longPressActive = false
    private var isLifeAlive = false

    /**
     * 移除 Timer
     */
    fun removeTimer(): Boolean {
        // Tells whether the callback fired at least once, so the caller can tell a long press from
        // a short tap.
        val result = longPressActive
        isLifeAlive = false
        longPressActive = false
        removeCallbacks(this)
        return result
    }

    override fun run() {
        if (isLifeAlive) {

            Log.i("删除测试", "触发长按")

            // 回调
            callback.invoke()
            longPressActive = true

            // 触发 repeat，间隔长按 delay，短于普通delay。
            postAtTime(this, SystemClock.uptimeMillis() + LONG_PRESS_TIMEOUT2)
        }
    }

    /**
     * 开始计时
     */
    fun startTimer() {
        isLifeAlive = true
        postAtTime(this, SystemClock.uptimeMillis() + LONG_PRESS_TIMEOUT1)
    }

    companion object {
        private const val LONG_PRESS_TIMEOUT2 = 50
        const val LONG_PRESS_TIMEOUT1 = 500
    }
}

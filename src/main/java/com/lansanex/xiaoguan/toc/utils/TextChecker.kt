/*
 * Polls the current input connection every 500 ms on the main thread and logs whether the field
 * holds any text, and its total length. start first cancels any earlier loop, so only one runs;
 * stop removes the pending post and clears the reference.
 */
package com.lansanex.xiaoguan.toc.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.inputmethod.InputConnection
import com.lansanex.xiaoguan.toc.YiBoInputMethodService

class TextChecker(private val service: YiBoInputMethodService) {

    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null
    private val checkInterval: Long = 500 // 毫秒

    private fun checkInputText() {
        // 直接获取整个文本
        val beforeText: CharSequence = service.currentInputConnection?.getTextBeforeCursor(Int.MAX_VALUE, 0) ?: ""
        val afterText: CharSequence = service.currentInputConnection?.getTextAfterCursor(Int.MAX_VALUE, 0)?: ""

        val hasBeforeText = !beforeText.isEmpty()
        val hasAfterText = !afterText.isEmpty()

        if (hasBeforeText || hasAfterText) {
            Log.d("TextChecker", "Input box has text, length: ${beforeText.length + afterText.length}")
        } else {
            Log.d("TextChecker", "Input box is empty")
        }
    }


    fun start() {
        stop() // 先停止之前的任务
        runnable = object : Runnable {
            override fun run() {
                checkInputText()
                // Reposting itself keeps the loop going until stop removes it.
                handler.postDelayed(this, checkInterval)
            }
        }
        handler.postDelayed(runnable!!, checkInterval)
    }

    fun stop() {
        runnable?.let {
            handler.removeCallbacks(it)
            runnable = null
        }
    }
}

package com.lansanex.xiaoguan.toc.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService

import java.util.Timer
import kotlin.concurrent.schedule

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ToasterVC(var context: Context, superContainer: LinearLayout, var service: YiBoInputMethodService) {
    private val container = superContainer.findViewById<LinearLayout>(R.id.ll_toaster)
    private val toasterTV = superContainer.findViewById<TextView>(R.id.toaster_tv)
    private var toastSeq = 0

    fun hide() {
        container.visibility = View.GONE
    }

    fun isVisiable(): Boolean {
        return container.visibility == View.VISIBLE
    }

    /**
     * Every call schedules its own 1.5 s hide (skipped if a newer toast was shown since), and
     * completeHandler runs only after it.
     */
    fun showToast(text: String, completeHandler: (() -> Unit)? = null) {
        toasterTV.text = text
        container.visibility = View.VISIBLE
        val seq = ++toastSeq

        // Hide after 1.5 s, then run the callback on the main thread
        GlobalScope.launch {
            val timer = Timer()
            timer.schedule(1500) {
                timer.cancel()
                // Timer runs its task on its own background thread, so the view change and the
                // callback are moved to the main thread.
                MainScope().launch {
                    if (seq == toastSeq) hide()
                    completeHandler?.invoke()
                }
            }
        }
    }

    /**
     * No timer here, so the toast stays up until hide() is called.
     */
    fun showToastWithHUDStyle(text: String) {
        toastSeq++
        toasterTV.text = text
        container.visibility = View.VISIBLE
    }
}

/*
 * Timer task that checks on the main thread whether the current input field holds text, and hides
 * the association candidates when the field is empty.
 */
package com.lansanex.xiaoguan.toc

import android.util.Log

import com.lansanex.xiaoguan.toc.utils.hasInputText

import java.util.TimerTask

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CheckInputTextTask(private val service: YiBoInputMethodService) : TimerTask() {
    override fun run() {
        // TimerTask.run executes on the timer's own thread, so the view work is launched on the
        // main dispatcher.
        MainScope().launch {
            val ic = service.currentInputConnection
            if (ic.hasInputText()) {
                Log.d("InputMethodService", "Input box has text。")
            } else {
                Log.d("InputMethodService", "Input box is empty")
                //输入框为空的时候，自动隐藏联想词
                service.associateCandidateVC.hideCandidates()

            }
        }
    }
}

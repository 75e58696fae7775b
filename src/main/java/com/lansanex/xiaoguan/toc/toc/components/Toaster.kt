/*
 * Holds one global message that Compose can observe. show sets the message and clears it 1500 ms
 * later on a timer. showWithBlock sets it with no timer, and hide clears it at once.
 */
package com.lansanex.xiaoguan.toc.toc.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

//保存当前要展示的提示消息，show 展示的消息会在 1.5 秒后自动隐藏
object Toaster {
    val  messageState:MutableState<String?> = mutableStateOf(null)

    private var showCount = 0

    fun  show(message:String,completeHandler:(()->Unit)?=null){
        messageState.value = message
        // The count stamps each call, so a timer hides the message only if no later call has
        // replaced it. An outdated timer still runs its completeHandler.
        val count = ++showCount
        GlobalScope.launch {
            val timer = Timer()
            timer.schedule(1500){
                timer.cancel()
                MainScope().launch {
                    if (count == showCount) hide()
                    completeHandler?.let { it() }
                }
            }
        }
    }

    fun showWithBlock(message:String){
        messageState.value = message
        // Bumping the count keeps any pending show timer from hiding this message.
        showCount++
    }

    fun hide(){
        messageState.value = null
    }
}

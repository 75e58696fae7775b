/*
 * Timer task that, when fired, launches a main-thread coroutine running the chat search for its
 * stored text.
 */
package com.lansanex.xiaoguan.toc

import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SearchChatTask(private val service: YiBoInputMethodService, private val text: String) :
    TimerTask() {
    override fun run() {
        MainScope().launch {
            searchChatInMain(service, text)
        }
    }
}

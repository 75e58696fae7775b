/*
 * A timer task that, when it fires, runs a chat search using a keyword, a name and a type.
 */
package com.lansanex.xiaoguan.toc

import java.util.TimerTask

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SearchChatWhenExpandTimerTask(
    private val service: YiBoInputMethodService,
    private val keyword: String,
    private val name: String,
    private val type: Int,
) : TimerTask() {
    override fun run() {
        // The timer thread launches the search on a new MainScope, so it runs on the main thread.
        MainScope().launch { service.tabChatV.searchChatOrExpandStream(keyword, name, type) }
    }
}

/*
 * A timer task that, when it fires, runs a chat search for fixed text.
 */
package com.lansanex.xiaoguan.toc

import java.util.TimerTask

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SearchChatTimerTask(
    private val service: YiBoInputMethodService,
    private val text: String,
) : TimerTask() {
    override fun run() {
        // Each run launches on a new MainScope, so the search runs on the main thread rather than
        // the timer's thread.
        MainScope().launch { service.tabChatV.searchChatOrExpandStream(text) }
    }
}

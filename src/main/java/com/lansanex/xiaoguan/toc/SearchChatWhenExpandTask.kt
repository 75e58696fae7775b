/*
 * Timer task that, when fired, launches a main-dispatcher coroutine passing its stored keyword,
 * name and type to the expand-aware chat search.
 */
package com.lansanex.xiaoguan.toc

import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SearchChatWhenExpandTask(
    private val service: YiBoInputMethodService,
    private val keyword: String,
    private val name: String,
    private val type: Int,
) : TimerTask() {
    override fun run() {
        MainScope().launch {
            searchChatWhenExpandInMain(service, keyword, name, type)
        }
    }
}

/*
 * Runs the chat tab's search-or-expand-stream for the given text.
 */
package com.lansanex.xiaoguan.toc

internal suspend fun searchChatInMain(service: YiBoInputMethodService, text: String) {
    service.tabChatV.searchChatOrExpandStream(text)
}

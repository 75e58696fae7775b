/*
 * Runs the chat tab's search-or-expand-stream with a keyword, name and type.
 */
package com.lansanex.xiaoguan.toc

internal suspend fun searchChatWhenExpandInMain(
    service: YiBoInputMethodService,
    keyword: String,
    name: String,
    type: Int
) {
    service.tabChatV.searchChatOrExpandStream(keyword, name, type)
}

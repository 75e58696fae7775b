/*
 * Redraws the whole container content list through its adapter's notifyDataSetChanged.
 */
package com.lansanex.xiaoguan.toc

fun aiGenerateRefresh5(service: YiBoInputMethodService) {
    service.mSkbContainer.rmbContentAdapter.notifyDataSetChanged()
}

/*
 * Tells the rmb content adapter its data changed and sets an empty title array.
 */
package com.lansanex.xiaoguan.toc

suspend fun YiBoInputMethodService.refreshRmbContent2(){
    mSkbContainer.rmbContentAdapter.notifyDataSetChanged()
    mSkbContainer.setRMBTitles(arrayOfNulls(0))
}

/*
 * Resettles the cursor by typing one letter and deleting it, with isEnableCancelTask cleared
 * meanwhile.
 */
package com.lansanex.xiaoguan.toc

/**
 * 修正光标位置
 */
suspend fun YiBoInputMethodService.correctionPosition(){
    isEnableCancelTask = false
    //输入一个字母后立即删除
    processNormalKey("a","")
    processFunctionKeys("KEY_DEL", true)
    isEnableCancelTask = true
}

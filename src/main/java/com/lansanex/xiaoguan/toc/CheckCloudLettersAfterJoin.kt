/*
 * Asks the input method service to check for and request cloud letters.
 */
package com.lansanex.xiaoguan.toc

fun checkCloudLettersAfterJoin(service: YiBoInputMethodService) {
    service.checkRequestCloudLetters()
}

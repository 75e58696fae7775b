package com.lansanex.xiaoguan.toc

/**
 * Delegates to the service's checkRequestCloudLetters, with nothing else done here.
 */
fun queryCorrectionLettersWithJoinStep2(service: YiBoInputMethodService) {
    service.checkRequestCloudLetters()
};

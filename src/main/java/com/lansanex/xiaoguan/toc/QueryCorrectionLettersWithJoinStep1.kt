package com.lansanex.xiaoguan.toc

/**
 * Delegates to the service's updateCandicateAndLeft, with nothing else done here.
 */
fun queryCorrectionLettersWithJoinStep1(service: YiBoInputMethodService) {
    service.updateCandicateAndLeft()
};

package com.lansanex.xiaoguan.toc

/**
 * Calls the service's updateCandicateAndLeft directly; this step holds no other logic.
 */
fun queryCorrectionLettersAndAssociateStep2(service: YiBoInputMethodService) {
    service.updateCandicateAndLeft()
};

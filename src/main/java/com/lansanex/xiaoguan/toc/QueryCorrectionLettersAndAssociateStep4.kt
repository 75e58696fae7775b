package com.lansanex.xiaoguan.toc

/**
 * Calls the service's updateCandicateAndLeft directly; this step holds no other logic.
 */
fun queryCorrectionLettersAndAssociateStep4(service: YiBoInputMethodService) {
    service.updateCandicateAndLeft()
};

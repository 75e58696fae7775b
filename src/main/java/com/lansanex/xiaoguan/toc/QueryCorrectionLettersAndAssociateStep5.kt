package com.lansanex.xiaoguan.toc

/**
 * Calls the service's checkRequestCloudLetters directly; this step holds no other logic.
 */
fun queryCorrectionLettersAndAssociateStep5(service: YiBoInputMethodService) {
    service.checkRequestCloudLetters()
};

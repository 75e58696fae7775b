package com.lansanex.xiaoguan.toc

/**
 * Delegates to the service's checkRequestCloudLetters, adding no logic of its own.
 */
fun queryCorrectionLettersAndAssociateStep3(service: YiBoInputMethodService) {
    service.checkRequestCloudLetters()
};

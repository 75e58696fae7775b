package com.lansanex.xiaoguan.toc

/**
 * Thin wrapper that passes the cloud-letter check straight to the service.
 */
private suspend fun checkCloudLettersAfterJoin(service: YiBoInputMethodService) {
    service.checkRequestCloudLetters()
}

/*
 * Bundles a score, level and guidance result with its grouped speech templates.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.user

data class SaveCustomerInfoResult(val info: SearchInfoEntity, val speech_data: SpeechData)

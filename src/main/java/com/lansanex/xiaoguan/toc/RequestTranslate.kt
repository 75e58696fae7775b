/*
 * Builds a Toc API index service client and requests a translation for the keyword, returning the
 * raw Retrofit response.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.TranslateResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.containsEnglishLetter
import retrofit2.Response

private suspend fun requestTranslate(keyword: String): Response<TocNetBaseResponse<TranslateResult>> {
    val tocService = TocServiceCreator.create<TocApiIndexService>()
    // The request type is 2 when the keyword contains any English letter and 1 otherwise; for
    // example "hello" sends 2 and "你好" sends 1.
    val type = if (keyword.containsEnglishLetter()) 2 else 1
    return tocService.getFanyiContent(keyword, type)
}

/*
 * Asks the remote index service to translate a keyword and returns the raw Retrofit response,
 * without checking it.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.TranslateResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.containsEnglishLetter

import retrofit2.Response

suspend fun searchTranslateResponse(keyword: String): Response<TocNetBaseResponse<TranslateResult>> {
    // A new service instance is created on every call.
    val service = TocServiceCreator.create(TocApiIndexService::class.java)
    // from is 2 when containsEnglishLetter holds for the keyword and 1 otherwise.
    val from = if (keyword.containsEnglishLetter()) 2 else 1
    return service.getFanyiContent(keyword, from)
}

/*
 * Builds the keyword-scene retry request through a service from TocServiceCreator and suspends
 * until its HTTP response arrives, returning it without checking the status.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService

import retrofit2.Response
import retrofit2.awaitResponse

suspend fun retryKeywordSceneResponse(
    keyword: String,
    option: String,
    inputText: String,
    chatType: Int?,
    contentType: Int?
): Response<TocNetBaseResponse<KeyWordResult>> {

    val service =
        TocServiceCreator.create(TocApiIndexService::class.java)

    val retryScene =
        service.getRetrykeywordScene(keyword, option, inputText, chatType, contentType)

    // awaitResponse gives back the Response even for non-2xx codes and throws on network or
    // conversion failure, so callers must check isSuccessful.
    return retryScene.awaitResponse()

}

/*
 * Requests the retry keyword scene for a keyword, passing null for the four remaining parameters,
 * and suspends until the Response arrives; transport failures are thrown rather than returned.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun fetchRetryKeywordScene(keyword: String): Response<TocNetBaseResponse<KeyWordResult>> {
    return TocServiceCreator.create(TocApiIndexService::class.java).getRetrykeywordScene(keyword, null, null, null, null)
        .awaitResponse()
}

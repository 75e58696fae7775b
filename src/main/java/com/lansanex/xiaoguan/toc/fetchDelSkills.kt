/*
 * Sends a delete-skills request for one scene id with a fresh random UUID string per call,
 * suspending until Retrofit returns; HTTP errors come back as a Response, while network failures
 * are thrown.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import java.util.UUID
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun fetchDelSkills(operateSceneId: Long): Response<TocNetBaseResponse<String>> {
    return TocServiceCreator.create(TocApiIndexService::class.java).delSkills(
        operateSceneId,
        UUID.randomUUID().toString(),
    ).awaitResponse()
}

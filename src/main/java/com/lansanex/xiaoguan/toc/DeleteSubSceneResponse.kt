/*
 * Sends the delete request for a scene on the IO dispatcher and returns the raw Retrofit response,
 * leaving status checks to the caller.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.awaitResponse
import java.util.UUID

suspend fun deleteSubSceneResponse(sceneId: Long): Response<TocNetBaseResponse<String>> {
    return withContext(Dispatchers.IO) {
        // A fresh random UUID goes with every call. awaitResponse suspends until the call ends and
        // throws on network failure.
        return@withContext TocServiceCreator.create(TocApiIndexService::class.java)
            .delSkills(sceneId, UUID.randomUUID().toString())
            .awaitResponse()
    }
}

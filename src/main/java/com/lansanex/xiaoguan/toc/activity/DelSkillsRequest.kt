/*
 * Deletes the skill with the given id for this uuid, and moves onto the IO dispatcher itself,
 * unlike the add and save requests, so callers need not switch threads.
 */
package com.lansanex.xiaoguan.toc.activity

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun DialogSkillActivity.requestDelSkills(id: Long): Response<TocNetBaseResponse<String>> =
    withContext(Dispatchers.IO) {
        TocServiceCreator.create(TocApiIndexService::class.java).delSkills(id, uuid.toString()).awaitResponse()
    }

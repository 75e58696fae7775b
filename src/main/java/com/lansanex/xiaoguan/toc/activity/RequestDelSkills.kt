/*
 * Sends the delete-skill request for the given id, with the activity's uuid as the client id, and
 * suspends until the raw Retrofit response arrives.
 */
package com.lansanex.xiaoguan.toc.activity

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

internal suspend fun DialogSkillActivity.requestDelSkills(id: Long): Response<TocNetBaseResponse<String>> {
    val tocService = TocServiceCreator.create(TocApiIndexService::class.java)
    val clientUniqueId = uuid.toString()
    val saveSkills: Call<TocNetBaseResponse<String>> =
        tocService.delSkills(id, clientUniqueId)
    // awaitResponse returns error statuses as a Response and throws only when the call itself
    // fails, so callers still have to check isSuccessful.
    val addSkillsResponse = saveSkills.awaitResponse()
    return addSkillsResponse
}

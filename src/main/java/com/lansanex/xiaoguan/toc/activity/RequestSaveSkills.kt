/*
 * Sends the edit-skill request for an existing skill: the same form fields as the add request, but
 * keyed by the skill id instead of the scene id, returning the raw Retrofit response.
 */
package com.lansanex.xiaoguan.toc.activity

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

internal suspend fun DialogSkillActivity.requestSaveSkills(id: Long): Response<TocNetBaseResponse<String>> {
    val tocService = TocServiceCreator.create(TocApiIndexService::class.java)
    // A null input view throws a NullPointerException here, which reaches the caller's catch
    // block.
    val title = mInputKey!!.text.toString()
    val content = mInputContent!!.text.toString()
    val tagId = selectedSortTag
    val clientUniqueId = uuid.toString()
    val saveSkills: Call<TocNetBaseResponse<String>> =
        tocService.saveSkills(id, title, content, tagId, clientUniqueId)
    val addSkillsResponse = saveSkills.awaitResponse()
    return addSkillsResponse
}

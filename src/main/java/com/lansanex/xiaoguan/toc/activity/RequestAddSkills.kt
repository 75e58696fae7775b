/*
 * Sends the add-skill request for the activity's form: it reads the key and content inputs, the
 * chosen sort tag and the activity's uuid, then suspends until Retrofit returns the raw response.
 */
package com.lansanex.xiaoguan.toc.activity

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import retrofit2.Response
import retrofit2.awaitResponse

internal suspend fun DialogSkillActivity.requestAddSkills(belongScenceId: Long): Response<TocNetBaseResponse<String>> {
    val tocService = TocServiceCreator.create(TocApiIndexService::class.java)
    // Both inputs are read with !!, so a view that is not set yet throws here, inside the caller's
    // try.
    val title = mInputKey!!.text.toString()
    val content = mInputContent!!.text.toString()
    val tagId = selectedSortTag
    val clientUniqueId = uuid.toString()
    val addSkills =
        tocService.addSkills(belongScenceId, title, content, tagId, clientUniqueId)
    val addSkillsResponse = addSkills.awaitResponse()
    return addSkillsResponse
}

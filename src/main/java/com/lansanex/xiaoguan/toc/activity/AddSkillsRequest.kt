/*
 * Sends the key and content input text, the selected sort tag and uuid as a new skill under the
 * given scene, suspending until the server answers.
 */
package com.lansanex.xiaoguan.toc.activity

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Throws if either input view is null, and runs on the caller's dispatcher.
 */
suspend fun DialogSkillActivity.requestAddSkills(belongScenceId: Long): Response<TocNetBaseResponse<String>> =
    TocServiceCreator.create(TocApiIndexService::class.java).addSkills(
        belongScenceId,
        mInputKey!!.text.toString(),
        mInputContent!!.text.toString(),
        selectedSortTag,
        uuid.toString()
    ).awaitResponse()

/*
 * Sends the edited key, content, selected sort tag and uuid to update the skill with the given id,
 * suspending on whatever dispatcher the caller uses.
 */
package com.lansanex.xiaoguan.toc.activity

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import retrofit2.Response
import retrofit2.awaitResponse

suspend fun DialogSkillActivity.requestSaveSkills(id: Long): Response<TocNetBaseResponse<String>> =
    TocServiceCreator.create(TocApiIndexService::class.java).saveSkills(
        id,
        mInputKey!!.text.toString(),
        mInputContent!!.text.toString(),
        selectedSortTag,
        uuid.toString()
    ).awaitResponse()

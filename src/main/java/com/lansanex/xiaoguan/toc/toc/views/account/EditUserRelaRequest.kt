/*
 * Wraps the edit-relation call as a suspend callable that sends the view model's current phone
 * with the given edit flag. It returns the raw Retrofit response, so status checks, body checks
 * and error handling are left to the caller.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class EditUserRelaRequest(
    private val model: ReplyShareActViewModel,
    private val isEdit: Int,
) : suspend (CoroutineScope) -> Response<TocNetBaseResponse<String>> {

    override suspend fun invoke(scope: CoroutineScope): Response<TocNetBaseResponse<String>> =
        with(model) {
            TocServiceCreator.create(TocApiIndexService::class.java).editUserRela(alertPhone, isEdit)
        }
}

/*
 * Suspending request that sends the dialog's phone and an integer edit flag to the addUserRela
 * endpoint. It returns the raw Retrofit response, so the caller must check success and the body.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/** 添加用户关系请求 */
internal class AddUserRelaRequest(private val vm: ReplyShareActViewModel, private val isEdit: Int) : suspend CoroutineScope.() -> Response<TocNetBaseResponse<String>> {
    /**
     * vm.alertPhone is read when the request runs, not when it is built.
     */
    override suspend fun invoke(scope: CoroutineScope): Response<TocNetBaseResponse<String>> =
        TocServiceCreator.create(TocApiIndexService::class.java)
            .addUserRela(vm.alertPhone, isEdit)
}

/*
 * Sends the edit-relation request for the view model's alertPhone, passing isEdit through
 * unchanged; submitEditMember supplies 1 or 0 from vm.alertIsEdit.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService

import retrofit2.Response

suspend fun fetchEditUserRela(
    vm: ReplyShareActViewModel,
    isEdit: Int
): Response<TocNetBaseResponse<String>> {
    // The service is obtained from TocServiceCreator on each call.
    val service=TocServiceCreator.create(TocApiIndexService::class.java)
    // The raw Response is returned unchecked, so callers test isSuccessful, body and code
    // themselves.
    return service.editUserRela(
        vm.alertPhone,
        isEdit
    )
}

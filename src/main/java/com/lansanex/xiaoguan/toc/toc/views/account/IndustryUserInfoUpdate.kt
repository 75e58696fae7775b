/*
 * When invoked, returns a copy of the view model's userInfoTemp with industry_id and industry_name
 * taken from the given Industry. It does not store that copy back.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

class IndustryUserInfoUpdate(private val vm: AppStateViewModel, private val industry: Industry) : () -> UserInfo {
    override fun invoke(): UserInfo {
        return vm.userInfoTemp.copy(industry_id = industry.id, industry_name = industry.name)
    }
}

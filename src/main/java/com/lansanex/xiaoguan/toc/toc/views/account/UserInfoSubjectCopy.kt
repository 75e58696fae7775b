/*
 * Function object that copies the view model's temporary user info with a new subject name.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

internal class UserInfoSubjectCopy(private val vm: AppStateViewModel, private val subjectName: String) :
    () -> UserInfo {
    /**
     * Reads userInfoTemp when invoked, not when constructed.
     */
    override fun invoke(): UserInfo = vm.userInfoTemp.copy(subject_name = subjectName)
}

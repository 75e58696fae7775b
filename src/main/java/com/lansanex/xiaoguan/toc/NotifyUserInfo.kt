/*
 * Passes the user info to the callback only when it is non-null.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.db.entity.UserInfo

suspend fun notifyUserInfo(info: UserInfo?, complete: (UserInfo) -> Unit) {
    info?.let {
        complete(it)
    }

}

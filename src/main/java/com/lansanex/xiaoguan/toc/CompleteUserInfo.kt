/*
 * Hands the given user info straight to the supplied callback, unchanged.
 */
package com.lansanex.xiaoguan.toc

import com.lansanex.xiaoguan.toc.db.entity.UserInfo

fun completeUserInfo(complete:(userInfo: UserInfo)->Unit,userInfo: UserInfo){
    complete(userInfo)
};

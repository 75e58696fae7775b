/*
 * Adds a resume-time step to MainTabActivity that reads the login flag from shared preferences
 * and, when logged out, changes only the login alert flag on AppState.vm.
 */
package com.lansanex.xiaoguan.toc.toc

import android.content.Intent
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.views.account.CustomTabBarAct
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs

/**
 * 未登录时弹出登录提示，已登录则打开 CustomTabBarAct
 * */
fun MainTabActivity.onResumeWhenPermissionRun7() {
    val isLogin = getSharedPrefs(this).getIsLogin()
    if (!isLogin) {
        AppState.vm.isShowLoginAlert = true
        // Returning here keeps a logged-out user from also opening CustomTabBarAct.
        return
    }
    this.let {
        val intent = Intent(it, CustomTabBarAct::class.java)
        startActivity(intent)
    }
}

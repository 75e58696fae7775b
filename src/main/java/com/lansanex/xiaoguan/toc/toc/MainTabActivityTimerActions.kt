/*
 * Extension functions on MainTabActivity that open account screens through explicit intents. The
 * guarded ones read the login flag from shared preferences before starting anything.
 * openVipActivity opens with no check, and showLoginV starts no screen but only sets
 * AppState.vm.isShowLoginV, leaving display to whatever reads that state.
 */
package com.lansanex.xiaoguan.toc.toc

import android.content.Intent
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.views.account.IncomeActivity
import com.lansanex.xiaoguan.toc.toc.views.account.ReplyShareAct
import com.lansanex.xiaoguan.toc.toc.views.account.SkinAct
import com.lansanex.xiaoguan.toc.toc.views.account.UserInfoActivity
import com.lansanex.xiaoguan.toc.toc.views.account.VIPActivity
import com.lansanex.xiaoguan.toc.utils.getIsLogin
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs

internal fun MainTabActivity.openVipActivity() {
    val intent = Intent(this, VIPActivity::class.java)
    startActivity(intent)
}

internal fun MainTabActivity.openIncomeActivity() {
    // When the user is logged out, only the alert flag is set and no activity starts. The same
    // guard repeats in openReplyShareActivity, openSkinActivity and openUserInfoActivity.
    if (!getIsLogin(getSharedPrefs())) {
        AppState.vm.isShowLoginAlert = true
        return
    }
    val intent = Intent(this,IncomeActivity::class.java)
    startActivity(intent)
}

internal fun MainTabActivity.openReplyShareActivity() {
    if (!getIsLogin(getSharedPrefs())) {
        AppState.vm.isShowLoginAlert = true
        return
    }
    val intent = Intent(this,ReplyShareAct::class.java)
    startActivity(intent)
}

internal fun MainTabActivity.openSkinActivity() {
    if (!getIsLogin(getSharedPrefs())) {
        AppState.vm.isShowLoginAlert = true
        return
    }
    val intent = Intent(this,SkinAct::class.java)
    startActivity(intent)
}

internal fun MainTabActivity.showLoginV() {
    AppState.vm.isShowLoginV = true
}

internal fun MainTabActivity.openUserInfoActivity() {
    if (!getIsLogin(getSharedPrefs())) {
        AppState.vm.isShowLoginAlert = true
        return
    }
    val intent = Intent(this,UserInfoActivity::class.java)
    startActivity(intent)
}

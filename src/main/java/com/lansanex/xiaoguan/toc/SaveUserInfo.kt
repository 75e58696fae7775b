/*
 * Saves the user info held in the shared app state into the local database.
 */
package com.lansanex.xiaoguan.toc

import android.content.Context

import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.toc.state.AppState

suspend fun saveUserInfo(context: Context) {
    AppDatabase.getDatabase(context).userInfoDao()
        .save(AppState.vm.userInfo)
}

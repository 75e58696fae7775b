/*
 * Writes the user info held by the app state's view model into the app database through its user
 * info DAO.
 */
package com.lansanex.xiaoguan.toc

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.toc.state.AppState

private suspend fun saveUserInfoToDb(context: Context) {
    val db = AppDatabase.getDatabase(context)
    db.userInfoDao().save(AppState.vm.userInfo)
}

/*
 * Builds one holder per process that reads the stored user id, looks up that user in the local
 * database and passes the result to a shared view model.
 */
package com.lansanex.xiaoguan.toc.toc.state

import android.annotation.SuppressLint
import android.content.Context

import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserId

/**
 * Process-wide app state holder; loads the current user's info into the shared view model.
 */
class AppState2(
    private val mContext: Context,
) {

    companion object {

        /**
         * The holder keeps the first Context it is given, and later contexts are ignored.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AppState2? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second check inside
         * synchronized stops two threads from each building one.
         */
        fun getInstance(context: Context): AppState2 =
            instance ?: synchronized(this) {
                instance
                    ?: AppState2(context).also {
                        instance = it
                    }
            }

        /**
         * This is shared across the class and, being a var, can be replaced from outside.
         */
        var vm = AppStateViewModel()

    }

    fun refreshUserInfo() {
        val userId = mContext.getSharedPrefs().getUserId()
        var userInfo =
            AppDatabase.getDatabase(mContext).userInfoDao().getUserInfo(userId)
        // If no row matches the id, a default UserInfo is used, so the view model never receives
        // null.
        if (userInfo == null) {
            userInfo = UserInfo()
        }
        AppState2.vm.setUserInfo(userInfo)
    }
}

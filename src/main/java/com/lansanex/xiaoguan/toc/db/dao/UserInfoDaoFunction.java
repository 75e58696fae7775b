/*
 * Wraps one write on a UserInfo as a Kotlin Function1 that takes an SQLiteConnection and forwards
 * it, together with the stored dao and info, to a static method of UserInfoDao_Impl, returning
 * that method's result as Object.
 */
package com.lansanex.xiaoguan.toc.db.dao;

import androidx.sqlite.SQLiteConnection;

import com.lansanex.xiaoguan.toc.db.entity.UserInfo;

import kotlin.jvm.functions.Function1;

/**
 * Function1 实现：按 selector 把 SQLiteConnection 连同 dao 与 info
 * 转交给 UserInfoDao_Impl 中对应的静态方法。
 */
public final class UserInfoDaoFunction implements Function1 {
    public final UserInfoDao_Impl dao;
    public final UserInfo info;
    public final int selector;

    public UserInfoDaoFunction(UserInfoDao_Impl dao, UserInfo info, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.info = info;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 updates, 1 deletes and 2 saves, while any other selector inserts; the argument is cast
        // to SQLiteConnection in every branch, so another type throws ClassCastException.
        switch (this.selector) {
            case 0:
                return UserInfoDao_Impl.updateUserInfo(this.dao, this.info, (SQLiteConnection) obj);
            case 1:
                return UserInfoDao_Impl.deleteUserInfo(this.dao, this.info, (SQLiteConnection) obj);
            case 2:
                return UserInfoDao_Impl.saveUserInfo(this.dao, this.info, (SQLiteConnection) obj);
            default:
                return UserInfoDao_Impl.insertUserInfo(this.dao, this.info, (SQLiteConnection) obj);
        }
    }
}

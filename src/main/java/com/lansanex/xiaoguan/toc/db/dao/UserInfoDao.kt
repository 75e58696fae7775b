/*
 * Room DAO for UserInfo rows keyed by id. save acts as an upsert: it tries the insert first and
 * runs update only when the insert was ignored.
 */
package com.lansanex.xiaoguan.toc.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lansanex.xiaoguan.toc.db.entity.UserInfo

@Dao
interface UserInfoDao {

    /**
     * IGNORE makes a conflicting insert return -1 instead of throwing, which save checks.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(user: UserInfo): Long

    @Update
    fun update(newUser: UserInfo)

    @Delete
    fun delete(user: UserInfo)

    /**
     * Runs in one transaction, so the insert attempt and any update commit together.
     */
    @Transaction
    fun save(user:UserInfo){
        val res = insert(user)
        if (res == -1L){
            update(user)
        }
    }

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from UserInfo where id = :uid")
    fun getUserInfo(uid:Long): UserInfo?

    @Query("select * from UserInfo where id = :uid")
    fun getUserInfoLiveData(uid: Long): LiveData<UserInfo>?
}

/*
 * Room database holding the CorrectionLetter, IMMessage and UserInfo tables at schema version 10.
 * It is upgraded step by step through auto-migrations from version 1. getDatabase builds one
 * shared instance on first call and returns it afterwards, and callers reach each table through
 * its DAO accessor.
 */
package com.lansanex.xiaoguan.toc.db.base

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lansanex.xiaoguan.toc.db.dao.CorrectionLetterDAO
import com.lansanex.xiaoguan.toc.db.dao.IMMessageDAO
import com.lansanex.xiaoguan.toc.db.dao.UserInfoDao
import com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.db.entity.UserInfo

val CURRENT_DB_VERSION = 10

/**
 * Each AutoMigration covers one version step, so a database stored at any version from 1 to 9 is
 * chained up to 10. Raising the version needs a matching new entry here.
 */
@Database(entities = [CorrectionLetter::class,IMMessage::class,UserInfo::class], version = 10,
    autoMigrations = [AutoMigration(1, 2), AutoMigration(2, 3), AutoMigration(3, 4), AutoMigration(4, 5), AutoMigration(5, 6),
        AutoMigration(6, 7), AutoMigration(7, 8), AutoMigration(8, 9), AutoMigration(9, 10)])
abstract class AppDatabase : RoomDatabase() {

    // 校正文字DAO
    abstract fun correctionLetterDao(): CorrectionLetterDAO

    abstract fun imMessageDao():IMMessageDAO

    abstract fun userInfoDao():UserInfoDao

    companion object {
        private var instance: AppDatabase? = null

        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            // @Synchronized makes concurrent first calls wait, so only one database object is
            // built and cached.
            return instance ?: run {
                // Passing the application context keeps the cached singleton from holding on to a
                // shorter-lived context.
                val database = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                ).build()
                instance = database
                database
            }
        }
    }
}

package com.lansanex.xiaoguan.toc.db.base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO
import com.lansanex.xiaoguan.toc.db.entity.Letter

/**
 * Opens the dictionary file itself, so DBUtils imports the CSV letters on top of the copied asset.
 */
@Database(
    entities = [
        Letter::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabaseGenerateForEncrypt : RoomDatabase() {

    abstract fun letterDao(): LetterDAO

    companion object {

        private var instance: AppDatabaseGenerateForEncrypt? = null

        @Synchronized
        fun getInstance(context: Context): AppDatabaseGenerateForEncrypt {
            return instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabaseGenerateForEncrypt::class.java,
                DATABASE_NAME
            ).build().also { instance = it }
        }
    }
}

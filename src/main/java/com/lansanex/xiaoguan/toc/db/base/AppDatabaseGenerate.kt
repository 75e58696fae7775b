/*
 * Separate Room database stored in the file "xiaoguandb.db". It holds only the Letter table at
 * version 1 and exports no schema. getInstance lazily builds a single shared instance under a lock
 * and hands out that same object on later calls.
 */
package com.lansanex.xiaoguan.toc.db.base

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO
import com.lansanex.xiaoguan.toc.db.entity.Letter

@Database(
    entities = [
        Letter::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabaseGenerate : RoomDatabase() {

    abstract fun letterDao(): LetterDAO

    companion object {

        private var instance: AppDatabaseGenerate? = null

        @Synchronized
        fun getInstance(context: Context): AppDatabaseGenerate {
            return instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabaseGenerate::class.java,
                "xiaoguandb.db"
            ).addCallback(object : Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                }
            }).build().also { instance = it }
        }
    }
}

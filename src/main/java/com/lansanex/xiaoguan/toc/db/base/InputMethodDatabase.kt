/*
 * Provides a Room database of Letter rows, seeded from a bundled asset file, and selects one of
 * four letter DAOs by input mode. getInstance builds the database once and keeps it in a companion
 * field, so later calls return the same object. checkUpdateDB compares the compiled DBVersion with
 * the version saved in shared preferences. When the saved one is lower, it deletes the database
 * file and its -shm and -wal files, copies the asset over them, and records the new version.
 */
package com.lansanex.xiaoguan.toc.db.base

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO1
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO1_9
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO9
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Database(entities = [Letter::class], version = 1)
abstract class InputMethodDatabase : RoomDatabase() {
    abstract fun letterDao(): LetterDAO

    abstract fun letterDao1(): LetterDAO1

    abstract fun letterDao9(): LetterDAO9

    abstract fun letterDao1_9(): LetterDAO1_9

    /**
     * The when covers all four SPLMode values without an else, so adding a mode to SPLMode will
     * not compile until a branch is added here.
     */
    fun getLetterDAO(mode:SPLMode):LetterDAO{
        val dao =  when(mode){
            SPLMode.ACRONYM -> letterDao1()
            SPLMode.T26 -> letterDao()
            SPLMode.T9 -> letterDao9()
            SPLMode.ACRONYM9 -> letterDao1_9()
        }
        return dao
    }

    companion object {
        /**
         * Holds the cached singleton; it stays null until getInstance finishes its first build.
         */
        private var instance: InputMethodDatabase? = null

        val dbDispatcher = Dispatchers.IO

        /**
         * Returns the cached database or builds a new one. Room copies DATABASE_ASSET_NAME from
         * assets only when no database file exists yet, and it drops the data when the schema
         * version changes without a migration.
         */
        fun getInstance(context: Context): InputMethodDatabase {
            instance?.let {
                return it
            }
            return Room.databaseBuilder(
                context.applicationContext,
                InputMethodDatabase::class.java,
                DATABASE_NAME
            )
                .createFromAsset(DATABASE_ASSET_NAME,object : PrepackagedDatabaseCallback(){
                    // These callback overrides only delegate to the base class, so they add no
                    // behaviour of their own.
                    override fun onOpenPrepackagedDatabase(db: SupportSQLiteDatabase) {
                        super.onOpenPrepackagedDatabase(db)
                    }
                })
                .fallbackToDestructiveMigration() // 当数据库版本更新时，如果没有提供迁移策略，这行代码将允许清除旧数据
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                    }
                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                    }
                })
                .build().apply {
                    // Stores the built database so that later calls return it instead of building
                    // again.
                    instance = this
                }
        }

        // 从assets复制数据库到应用的数据库路径
        private fun copyDatabaseFromAssets(context: Context) {
            // Copies only when the target file is missing, so this method never overwrites an
            // existing database.
            val destinationFile = context.getDatabasePath(DATABASE_NAME)
            if (destinationFile.exists()) {
                return
            }
            destinationFile.parentFile?.mkdirs() // 确保存储数据库的目录存在
            try {
                val inputStream = context.assets.open(DATABASE_ASSET_NAME)
                val outputStream = FileOutputStream(destinationFile)
                inputStream.copyTo(outputStream)
                inputStream.close()
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // 检查和更新数据库版本的函数
        private fun checkDatabaseVersion(context: Context,db: SupportSQLiteDatabase) {
            checkUpdateDB(context)
        }

        /**
         * Replaces the on-disk database with the asset copy when DBVersion is newer than the saved
         * version. For example, a saved value of 0 (never set) against 95 runs the replacement,
         * while a saved 95 skips it.
         */
        fun checkUpdateDB(context: Context){
            Log.d("词库替换","checkUpdateDB")
            val dbVersion = getSharedPrefs(context).getDBVersion()
            if(DBVersion > dbVersion){

                val path = context.getDatabasePath(DATABASE_NAME)
                // Removing the -shm and -wal files along with the main file keeps leftover
                // write-ahead pages from being applied to the freshly copied database.
                deleteFile(context,path)
                val path2 = context.getDatabasePath("$DATABASE_NAME-shm")
                deleteFile(context,path2)
                val path3 = context.getDatabasePath("$DATABASE_NAME-wal")
                deleteFile(context,path3)

                try {
                    // 1. 获取要复制的数据库文件
                    val startTime = System.currentTimeMillis()

                    // Streams the asset in 8192-byte chunks. read returns -1 at the end of the
                    // stream, which breaks the loop.
                    val bufferSize = 8192
                    val buffer = ByteArray(bufferSize)
                    val inputStream = context.assets.open(DATABASE_ASSET_NAME)
                    inputStream.use {

                    // 2. 获取数据库路径并覆写该文件
                    val os = FileOutputStream(path.toString())// 数据库路径
                    os.use {
                    while (true){
                        val read = inputStream.read(buffer)
                        if(read == -1){
                            break
                        }else{
                            os.write(buffer,0,read)
                        }
                    }

                    // 3. 关闭资源
                    inputStream.close()
                    os.close()
                    }
                    }

                    val endTime = System.currentTimeMillis()
                    Log.d("词库替换","耗时："+(endTime-startTime))
                    // The version is saved only after the copy completes without an IOException,
                    // so a failed copy is tried again on the next call.
                    getSharedPrefs(context).setDBVersion(DBVersion)

                } catch (e: IOException) {
                    e.printStackTrace()
                    Log.e("词库替换","错误：$e", e)
                    // After a failure, the partial database file is deleted and the saved version
                    // stays at its old value.
                    deleteFile(context,path)
                }
            }
        }

        /**
         * Deletes the file only when it exists and then logs the path, so a missing file is
         * skipped without a log entry.
         */
        fun deleteFile(context: Context,file:File){
            if (file.exists()) {
                file.delete()
                Log.d("词库替换","删除成功:$file")
            }
        }
    }
}

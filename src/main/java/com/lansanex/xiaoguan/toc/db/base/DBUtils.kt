/*
 * Keeps the on-device word database in step with the version bundled in the app, and fills its
 * Letter table from up to three CSV raw resources. checkReplaceDB is the entry point: when the
 * bundled version is higher than the one stored in shared preferences, the asset database file
 * replaces the current one and the import flags are reset. Otherwise it only runs any imports
 * still pending. Imports run on background coroutines and record a per-file finished flag, and
 * each one's completion callback starts the next unfinished file, so files 1, 2 and 3 run one
 * after another. getDBPath is a separate synchronous copy-or-replace path that returns the
 * database file path.
 */
package com.lansanex.xiaoguan.toc.db.base

import android.content.Context
import android.content.SharedPreferences
import android.os.PowerManager
import android.util.Log

import com.opencsv.CSVReader
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Has no fields of its own; all state lives in the database files and in shared preferences.
 */
object DBUtils {
    fun checkImportCSVToDB(context: Context) {
        // Imports run only when the stored version equals the bundled one, which holds once a copy
        // has recorded it. Example: stored 3, bundled 4 gives an early return, and nothing is
        // imported until a replace succeeds.
        if (getDBVersion()!=getDBVersion(getSharedPrefs(context))) {
            return
        }
        // Each finished import starts the next pending one
        if (!getCSVImportFinished1(getSharedPrefs(context)))
        {
            // Each callback rereads the flags after the previous import has set its own, so files
            // already finished are skipped. Example: flags 1=true, 2=false, 3=false runs file 2
            // and then file 3.
            importCSVAll(context, 1){
                if (!getCSVImportFinished2(getSharedPrefs(context))) {
                    importCSVAll(context, 2) {
                        if (!getCSVImportFinished3(getSharedPrefs(context))) {
                            importCSVAll(context, 3) {}
                        }
                    }
                }
            }
        }else if (!getCSVImportFinished2(getSharedPrefs(context)))
        {
            importCSVAll(context, 2){
                if (!getCSVImportFinished3(getSharedPrefs(context))) {
                    importCSVAll(context, 3) {}
                }
            }
        }
        else if (!getCSVImportFinished3(getSharedPrefs(context)))
        {
            importCSVAll(context, 3) {}
        }
    }

    fun checkReplaceDB(context: Context) {
        Log.d("词库替换","checkUpdateDB")
        // Stored version below bundled means the database must be replaced, and the replace starts
        // the imports itself. A stored version above bundled falls through to checkImportCSVToDB,
        // which then returns at once because the versions differ.
        if (getDBVersion()>getDBVersion(getSharedPrefs(context))) {
            replaceDBOnInstallApp(context)
        }else{
            checkImportCSVToDB(context)
        }
    }

    fun deleteFile(context: Context,file: File) {
        // Files that do not exist are ignored, so this can be called for sidecar files that may
        // never have been created.
        if (file.exists()) {
            file.delete()
            Log.d("词库替换", "删除成功:" + file)
        }
    }



    fun replaceDBOnInstallApp(context: Context) {
        val dbFile = context.getDatabasePath("xiaoguandb.db")
        // The -shm and -wal files are removed with the main file so SQLite does not apply a
        // leftover write-ahead log to the freshly copied database.
        deleteFile(context,dbFile)
        val dbFile2 = context.getDatabasePath("xiaoguandb.db-shm")
        deleteFile(context,dbFile2)
        val dbFile3 = context.getDatabasePath("xiaoguandb.db-wal")
        deleteFile(context,dbFile3)

        try {
            val startTime = System.currentTimeMillis()
            val buffer = ByteArray(8192)
            var length: Int

            val inputStream = context.assets.open("databases/xiaoguandb.db")
            inputStream.use {
            val outputStream = FileOutputStream(dbFile.toString())
            outputStream.use {

            // read returns the number of bytes filled or -1 at end, and only that many bytes are
            // written. Example: a 20000-byte asset is copied as 8192, 8192 and 3616 bytes.
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }

            }
            }
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTime
            Log.d("词库替换", "耗时：" + costTime)
            // The version is stored only after the copy completes, so a failed copy leaves the
            // stored version low and the next check tries the replace again.
            setDBVersion(getSharedPrefs(context), getDBVersion())
            // The new file starts without CSV rows, so all three imports are marked pending again.
            setCSVImportFinished1(getSharedPrefs(context), false)
            setCSVImportFinished2(getSharedPrefs(context), false)
            setCSVImportFinished3(getSharedPrefs(context), false)
            setCSVLineNO(getSharedPrefs(context), 0)
            // The versions now match, so this call passes its version check and starts import 1.
            checkImportCSVToDB(context)

        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("词库替换", "错误：$e", e)
            // Removes the partly written copy so a broken file is not opened.
            deleteFile(context, dbFile)
        }
    }

    fun importCSVAll(context: Context,index:Int,complete:()->Unit) {

        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so the file work
        // stays off the main thread and the caller returns at once.
        GlobalScope.launch() {
            val db = AppDatabaseGenerateForEncrypt.Companion.getInstance(context)
            val letterDao = db.letterDao()

            val resources = context.resources

            // Index 1 and 2 pick their own resource, and any other value reads letters3.
            val inputStream = resources.openRawResource(when(index){1-> R.raw.letters1 2-> R.raw.letters2 else-> R.raw.letters3 })
            val reader = BufferedReader(InputStreamReader(inputStream))
            val csvReader = CSVReader(reader)
            val letters = ArrayList<Letter>()
            val startTime = System.currentTimeMillis()
            // The whole file is inserted inside one Room transaction, so all of its batches commit
            // together.
            db.runInTransaction {
                csvReader.use {
                    // Skip the first row which contains the column names
                    csvReader.readNext()
                    var nextLine: Array<String>?
                    while (csvReader.readNext().also { nextLine = it } != null) {
                        try {
                            // Columns are id as a long, four text fields, a double at index 5 and
                            // optional tags at index 6. A row without a seventh field gets empty
                            // tags. A row with fewer than six fields, or with a non-numeric id or
                            // weight, throws and is skipped.
                            val id = nextLine!![0].toLong()
                            val name = nextLine!![1]
                            val pl = nextLine!![2]
                            val tet = nextLine!![3]
                            val etm = nextLine!![4]
                            val weight = nextLine!![5].toDouble()
                            val tags = if (nextLine!!.size >= 7) nextLine!![6] else ""
                            val letter = Letter(id, name, pl, tet, etm, tags, weight)
                            letters.add(letter)
                            // Batch insert every 1000 records
                            if (letters.size == 1000) {
                                letterDao.insertAll(letters)
                                letters.clear()
                            }
                        } catch (e: Exception) {
                            Log.e("数据库导入", "错误:${e.localizedMessage}")
                        }
                    }
                    if (letters.isNotEmpty()) {
                        try {
                            letterDao.insertAll(letters)
                            Log.d("数据库导入", "导入了数据:${letters.size}")
                        } catch (e: Exception) {
                            Log.e("数据库导入", "错误:${e.localizedMessage}")
                        }
                    }
                    val endTime = System.currentTimeMillis()
                    // The flag is set only after the rows have been read, so an import that throws
                    // before this point stays pending and is tried again on a later check.
                    when(index){
                     1-> {Log.d("数据库导入", "csv导入1完毕。耗时" + (endTime - startTime))
                         setCSVImportFinished1(getSharedPrefs(context), true)
                     }
                     2-> {Log.d("数据库导入", "csv导入2完毕。耗时" + (endTime - startTime))
                         setCSVImportFinished2(getSharedPrefs(context), true)
                     }
                     else-> {Log.d("数据库导入", "csv导入3完毕。耗时" + (endTime - startTime))
                         setCSVImportFinished3(getSharedPrefs(context), true)
                     }
                    }
                }
            }
            // Runs on the same background coroutine after the transaction returns.
            // checkImportCSVToDB uses it to start the next pending file.
            complete()
            }
    }

    fun generateDBFile(context: Context){
    }

    fun generateNormalDBFile(context: Context){
    }

    fun generateEncryptDBFile(context: Context){
        // A partial wake lock keeps the CPU running while the screen is off. The timeout releases
        // it by itself if the work runs longer.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakeLockTag")
        wakeLock.acquire(300000) // 5 minutes timeout

        GlobalScope.launch() {
            try {

            val db = AppDatabaseGenerateForEncrypt.Companion.getInstance(context)

            val letterDao = db.letterDao()
            // Fills the table only when it is empty, and only from letters1. Otherwise it just
            // closes the database.
            if (letterDao.getCount()==0) {
                Log.e("数据库迁移", "db生成开始")
                val resources = context.resources
                val inputStream = resources.openRawResource(R.raw.letters1)
                val csvReader = CSVReader(InputStreamReader(inputStream))
                val letters = ArrayList<Letter>()
                val startTime = System.currentTimeMillis()
                db.runInTransaction {
                    csvReader.use {
                        // Skip the first row which contains the column names
                        csvReader.readNext()
                        var nextLine: Array<String>?
                        while (csvReader.readNext().also { nextLine = it } != null) {
                            try {
                                val id = nextLine!![0].toLong()
                                val name = nextLine!![1]
                                val pl = nextLine!![2]
                                val tet = nextLine!![3]
                                val etm = nextLine!![4]
                                val weight = nextLine!![5].toDouble()
                                val tags = if (nextLine!!.size >= 7) nextLine!![6] else ""
                                val letter = Letter(id, name, pl, tet, etm, tags, weight)
                                letters.add(letter)
                                // Batch insert every 1000 records
                                if (letters.size == 1000) {
                                    letterDao.insertAll(letters)
                                    letters.clear()
                                }
                            } catch (e: Exception) {
                                Log.e("数据库迁移", "错误:${e.localizedMessage}")
                            }
                        }
                        // This last insert has no catch, so a failure here leaves runInTransaction
                        // by an exception rather than being logged and skipped.
                        if (letters.isNotEmpty()) {
                            letterDao.insertAll(letters)
                        }

                        val endTime = System.currentTimeMillis()
                        Log.e("数据库迁移", "db生成完毕。耗时" + (endTime - startTime))
                        // The lock can be released both here and in the finally block. Each
                        // release checks isHeld, because releasing a lock that is not held throws.
                        MainScope().launch(){
                            if (wakeLock.isHeld) wakeLock.release()
                        }
                    }
                }
            }
            db.close()
            } finally {
                MainScope().launch {
                    if (wakeLock.isHeld) wakeLock.release()
                }
            }
        }

    }


    private fun buildTree(context: Context, dict: Int){
        // Reads space-separated lines from the given raw resource and inserts one Letter per line
        // through AppDatabaseGenerate. Each insert is separate, with no transaction.
        val waitInsertRawResourceId=dict
        var inputStream = context.getResources().openRawResource(waitInsertRawResourceId)
        var inputStreamReader=InputStreamReader(inputStream)
        var bufferedReader=BufferedReader(inputStreamReader)

        val db = AppDatabaseGenerate.getInstance(context)
        val letterDao = db.letterDao()
        try{
            var lineNum=0
            do{
                // The count goes up before each read, so line numbers start at 1, and the final
                // null read is reported as one past the last line.
                lineNum++
                var line=bufferedReader.readLine()
                if (line==null) {
                    Log.d("词库debug","第${lineNum} 行内容为空。 停止导入。")
                    break
                }
                // Splitting on a single space turns double spaces into empty fields in the middle;
                // only trailing empty fields are dropped. Example: "a b 1.5 c d" gives five
                // fields, while "a b 1.5" is skipped as too short.
                var lineArr=line.split(Regex(" ")).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (lineArr.size<5) {
                    Log.d("词库debug","行内元素不足5个，第 ${lineNum} 行，行内容${line} 。 跳过该词。")
                    continue
                }
                try{
                    var name=lineArr[0]
                    var pinyin=lineArr[1]
                    var tagAndWeight=lineArr[2].toDouble()
                    var tet=lineArr[3]
                    var etm=lineArr[4]
                    // The third field goes into freq as a number, so a line whose third field is
                    // not numeric lands in the catch below and is skipped.
                    val letter = Letter(spl=name, letter=pinyin, numSpl=tet, acronymSpl=etm, freq=tagAndWeight)
                    val letterId=letterDao.insert(letter)
                    // An id of zero or below from insert is logged as a failed insert rather than
                    // treated as an error.
                    if (letterId==0L || letterId<0) {
                        Log.d("词库debug","插入数据失败冲突，id: ${letterId} ,第 ${lineNum} 行， 行内容：${line}。")
                    }
                }catch (e:Exception){
                    Log.d("词库debug","插入数据错误，第 ${lineNum} 行，行内容：${line}。 跳过该词。")
                    e.printStackTrace()
                }

            }while(true)

        }catch (e:Exception){
            e.printStackTrace()
        }finally {
            // Closes the reader chain whatever happened in the loop.
            try{
                inputStream.close()
                inputStreamReader.close()
                bufferedReader.close()
            }catch (e1: IOException){
                e1.printStackTrace()
                Log.i("词库debug。","加载词库完毕错误:dict:${waitInsertRawResourceId}")
            }
        }

    }


    fun getDBPath(context: Context): String? {
        // Looks up the file named "xiaoguandb" and copies the asset "xiaoguandb.db" at the assets
        // root. replaceDBOnInstallApp uses a different file name and asset path.
        val datebaseFile = context.getDatabasePath("xiaoguandb")

        val dbPathStr = datebaseFile.toString()

        val sharedPref = getSharedPrefs(context)


        if (!datebaseFile.exists()) {
            //拷贝db文件，setting中保存版本。
            val inputStream: InputStream = context.getAssets().open("xiaoguandb.db")
            // Runs on the caller's thread, and an IOException from the copy goes to the caller.
            val fos = FileOutputStream(dbPathStr)
            inputStream.copyTo(fos)
            inputStream.close()
            fos.flush()
            fos.close()
            // 保存版本号
            setDBVersion(sharedPref, getDBVersion())
            Log.d("DBUtils", "Copy db file success-" + dbPathStr)
        } else {
            // 检查版本号
            val DB_VERSION = getDBVersion(sharedPref)
            val aseetsDBVersoin = getDBVersion()
            // 当前APP 版本   >  数据库版本，说明update app
            if (aseetsDBVersoin > DB_VERSION) {
                //删除原来的db文件，拷贝db文件，在setting中保存新版本号。
                datebaseFile.delete()
                // The sidecars are removed along with the main file, as in replaceDBOnInstallApp.
                deleteFile(context, File(dbPathStr + "-shm"))
                deleteFile(context, File(dbPathStr + "-wal"))
                val inputStream: InputStream = context.getAssets().open("xiaoguandb.db")
                val fos = FileOutputStream(dbPathStr)
                inputStream.copyTo(fos)
                inputStream.close()
                fos.flush()
                fos.close()
                // 保存新版本号
                setDBVersion(sharedPref, getDBVersion())
                Log.d("DBUtils", "Replace db file success-" + dbPathStr)
            }
        }
        Log.d("DBUtils", dbPathStr)
        return dbPathStr

    }

    /**
     * The bundled version comes from DBVersion, and the stored one from the SharedPreferences
     * overload below.
     */
    private fun getDBVersion() = DBVersion

    private fun getDBVersion(sp: SharedPreferences) = sp.getDBVersion()

    private fun setDBVersion(sp: SharedPreferences, version: Int) = sp.setDBVersion(version)

    /**
     * The flags default to false, so on a fresh install all three imports count as pending.
     */
    private fun getCSVImportFinished1(sp: SharedPreferences) = sp.getBoolean("XG_CSV_IMPORT_FINISHED_1", false)

    private fun getCSVImportFinished2(sp: SharedPreferences) = sp.getBoolean("XG_CSV_IMPORT_FINISHED_2", false)

    private fun getCSVImportFinished3(sp: SharedPreferences) = sp.getBoolean("XG_CSV_IMPORT_FINISHED_3", false)

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so the flag
     * reads in checkImportCSVToDB's callbacks already see the new value.
     */
    private fun setCSVImportFinished1(sp: SharedPreferences, value: Boolean) = sp.edit().putBoolean("XG_CSV_IMPORT_FINISHED_1", value).apply()

    private fun setCSVImportFinished2(sp: SharedPreferences, value: Boolean) = sp.edit().putBoolean("XG_CSV_IMPORT_FINISHED_2", value).apply()

    private fun setCSVImportFinished3(sp: SharedPreferences, value: Boolean) = sp.edit().putBoolean("XG_CSV_IMPORT_FINISHED_3", value).apply()

    /**
     * The line number is only ever reset to 0 here.
     */
    private fun setCSVLineNO(sp: SharedPreferences, value: Int) = sp.edit().putInt("XG_CSV_LINE_NO", value).apply()

}

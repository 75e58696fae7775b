/*
 * Replaces every stored correction letter with the given set, inserting items one by one, logging
 * failed inserts and skipping them.
 */
package com.lansanex.xiaoguan.toc

import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setInitCorrectionLetters

fun applyCorrectionLettersUpdate(service: YiBoInputMethodService, result: Array<CorrectionLetter>?) {
    val db = AppDatabase.getDatabase(service)
    val correctionLetterDao = db.correctionLetterDao()
    // The table is cleared before the null check, so a null result leaves it empty.
    correctionLetterDao.deleteAll()

    result?.forEach {
        try {
            val insertResult = correctionLetterDao.insert(it)
            if (insertResult == 0L || insertResult < 0L) {
                Log.d("纠偏：", "插入数据失败冲突，id: ${insertResult} ,${it}")
            }
            // Set after each insert that does not throw, even a zero or negative one; an empty or
            // null result never sets it.
            val sharedPref = service.getSharedPrefs()
            sharedPref.setInitCorrectionLetters()
        } catch (e: Exception) {
            Log.d("纠偏：", "插入数据失败冲突，id: ${it.id} ,${it}。跳过该词。")
            e.printStackTrace()
        }
    }
}

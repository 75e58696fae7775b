/*
 * Replaces every stored correction letter with the given array. Rows are inserted one at a time,
 * so a row that throws is logged and skipped.
 */
package com.lansanex.xiaoguan.toc

import android.util.Log

import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setInitCorrectionLetters

suspend fun updateCorrectionLetters(
    service: YiBoInputMethodService,
    data: Array<CorrectionLetter>?,
) {
    val correctionDao = AppDatabase.getDatabase(service).correctionLetterDao()
    // The table is cleared first, so a null or empty array leaves it empty.
    correctionDao.deleteAll()
    data?.forEach {
        try {
            val id = correctionDao.insert(it)
            // An id of zero or below is only logged, and the loop goes on.
            if (id == 0L || id < 0) Log.d("纠偏：", "插入数据失败冲突，id: $id ," + it)
            // The flag is set after each insert that does not throw, even one with a bad id. A
            // null or empty array never sets it.
            service.getSharedPrefs().setInitCorrectionLetters()
        } catch (e: Exception) {
            Log.d("纠偏：", "插入数据失败冲突，id: " + it.id + " ," + it + "。跳过该词。")
            e.printStackTrace()
        }
    }
}

/*
 * Applies a batch of server-sent word-library changes to the local letter table, one entry at a
 * time in array order. Each entry's type picks insert, update or delete on the DAO; entries
 * without a type, or with any other type, are skipped.
 */
package com.lansanex.xiaoguan.toc

import android.database.SQLException
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.LetterOperateType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateLetterWrapper

fun updateLettersFromResponse(service: YiBoInputMethodService, results: Array<UpdateLetterWrapper>) {
    val dao = InputMethodDatabase.getInstance(service.applicationContext).letterDao()
    for (updateLetterWrapper in results) {
        // A null type skips the entry entirely, before any data field is read.
        if (updateLetterWrapper.type != null) {
            // The try sits inside the loop, so a failing entry is logged and the rest are still
            // applied.
            try {
                when (updateLetterWrapper.type) {
                    LetterOperateType.CREATE -> {
                        // Create and update build the same Letter from the wrapper's data,
                        // converting frequency to Double.
                        val letter = Letter(
                            updateLetterWrapper.data.id,
                            updateLetterWrapper.data.pinyin,
                            updateLetterWrapper.data.name,
                            updateLetterWrapper.data.nine_pinyin,
                            updateLetterWrapper.data.first_letter,
                            updateLetterWrapper.data.nineFirst,
                            updateLetterWrapper.data.frequency.toDouble()
                        )
                        dao.insert(letter)
                        Log.d("YiBoInputMethodService", "词库更新:插入了：$letter")
                    }
                    LetterOperateType.UPDATE -> {
                        val letter = Letter(
                            updateLetterWrapper.data.id,
                            updateLetterWrapper.data.pinyin,
                            updateLetterWrapper.data.name,
                            updateLetterWrapper.data.nine_pinyin,
                            updateLetterWrapper.data.first_letter,
                            updateLetterWrapper.data.nineFirst,
                            updateLetterWrapper.data.frequency.toDouble()
                        )
                        dao.update(letter)
                        Log.d("YiBoInputMethodService", "词库更新:更新了：$letter")
                    }
                    LetterOperateType.DELETE -> {
                        // Delete needs only the id; the other data fields are ignored.
                        dao.deleteById(updateLetterWrapper.data.id)
                        Log.d("YiBoInputMethodService", "词库更新:删除了：${updateLetterWrapper.data.id}")
                    }
                    else -> {}
                }
            } catch (e: SQLException) {
                // Only android.database.SQLException, which includes SQLite errors, is caught
                // here; any other exception stops the whole batch.
                Log.e("YiBoInputMethodService", "词库更新错误:${e.localizedMessage}")
            }
        }
    }
}

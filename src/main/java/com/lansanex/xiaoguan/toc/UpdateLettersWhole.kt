/*
 * Applies a batch of letter-table changes from the server to the local database, entry by entry in
 * array order, where each wrapper's type selects an insert, update or delete by id. An empty array
 * makes no database calls, and types other than the three listed are passed over.
 */
package com.lansanex.xiaoguan.toc

import android.database.SQLException
import android.util.Log

import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.LetterOperateType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateLetterWrapper

/**
 * 全量更新字基表
 */
fun updateLettersWhole(service: YiBoInputMethodService,results: Array<UpdateLetterWrapper>) {

    val context = service.applicationContext
    // The database and its DAO are looked up once and shared by every entry.
    val letterDao = InputMethodDatabase.getInstance(context).letterDao()

    for (wrapper in results) {

        // The try sits inside the loop, so an android.database.SQLException on one entry is logged
        // and the remaining entries still run; any other exception leaves the loop.
        try {

            when (wrapper.type) {
                LetterOperateType.CREATE -> {
                    // Arguments are positional, so their order must follow the Letter constructor;
                    // frequency is converted to Double.
                    val letter = Letter(
                        wrapper.data.id,
                        wrapper.data.pinyin,
                        wrapper.data.name,
                        wrapper.data.nine_pinyin,
                        wrapper.data.first_letter,
                        wrapper.data.nineFirst,
                        wrapper.data.frequency.toDouble()
                    )
                    letterDao.insert(letter)
                    Log.d("YiBoInputMethodService", "词库更新:插入了：${letter}")
                }

                LetterOperateType.UPDATE -> {
                    val letter = Letter(
                        wrapper.data.id,
                        wrapper.data.pinyin,
                        wrapper.data.name,
                        wrapper.data.nine_pinyin,
                        wrapper.data.first_letter,
                        wrapper.data.nineFirst,
                        wrapper.data.frequency.toDouble()
                    )
                    letterDao.update(letter)
                    Log.d("YiBoInputMethodService", "词库更新:更新了：${letter}")
                }

                LetterOperateType.DELETE -> {
                    // Deletion reads only the id from wrapper.data.
                    letterDao.deleteById(wrapper.data.id)
                    Log.d("YiBoInputMethodService", "词库更新:删除了：${wrapper.data.id}")
                }
                else -> {

                }
            }

        } catch (e: SQLException) {
            Log.e("YiBoInputMethodService", "词库更新错误:${e.localizedMessage}")
        }

    }

}

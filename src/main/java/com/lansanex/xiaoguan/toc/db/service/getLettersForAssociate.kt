/*
 * Fetches associate suggestions for spl from the mode's letter DAO on the IO dispatcher. It marks
 * each returned Letter as an associate, logs the query time and contents, and returns the list.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log

import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getLettersForAssociate(context: Context, mode: SPLMode, spl: String): List<Letter> {
    return withContext(Dispatchers.IO) {
        InputMethodDatabase.getInstance(context).getLetterDAO(mode).let {
                val start = System.currentTimeMillis()
                // The bounds are spl followed by "a" and by "z", and the lengths run from
                // spl.length to spl.length plus three.
                val result = it.getAssociateLetters(spl + "a", spl + "z", spl.length,spl.length+3,10)
                val end = System.currentTimeMillis()
            result.forEach {
                it.isAssociate = true
            }
                Log.d("词库debug: ", "db查询，联想查询，耗时:${end - start}毫秒。个数：${result.size},,内容："+result)

            return@withContext result
        }
    }

}

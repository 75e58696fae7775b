/*
 * Looks up one best T9 Letter for spl on the IO dispatcher; a Context extension hands the work to
 * a separate query function.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context

import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从完整spl开始逐位截短查询，返回第一个查到的词频最高的Letter
 *
 */
suspend fun getLettersWithSplLengthDecreasing(
    context: Context,
    spl: String
): Letter? {
    return withContext(Dispatchers.IO) {
        val letterDAO = InputMethodDatabase.getInstance(context).getLetterDAO(SPLMode.T9)
        var splTmp = spl
        // Tries the full spl, then drops one trailing character per round and returns the first
        // non-null hit. For "946" it tries "946", "94" and "9", and an empty spl returns null at
        // once.
        while (splTmp.isNotEmpty()) {
            letterDAO.getLetterOneOrderFreqDesc(splTmp)?.run {
                return@withContext this
            }
            splTmp = splTmp.dropLast(1)
        }
        return@withContext null
    }
}

/**
 * Without this name, both functions would share the JVM signature (Context, String) in the file
 * class.
 */
@JvmName("getLettersWithSplLengthDecreasingOnContext")
internal suspend fun Context.getLettersWithSplLengthDecreasing(spl: String): Letter? =
    withContext(Dispatchers.IO) {
        lettersWithSplLengthDecreasingQuery(this@getLettersWithSplLengthDecreasing, spl)
    }

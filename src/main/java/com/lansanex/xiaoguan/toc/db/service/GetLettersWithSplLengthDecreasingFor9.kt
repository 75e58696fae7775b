/*
 * Finds one Letter for a 9-key spelling by querying LetterDAO9 with ever shorter prefixes of spl
 * until one matches.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO9
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.LetterWithTreeType
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.getLettersWithSplLengthDecreasingFor9(spl: String): LetterWithTreeType? = withContext(Dispatchers.IO) {
    // Dropping the last character each pass means a miss on "946" retries "94", then "9". When
    // every prefix misses, or spl is empty, the result is null.
    var temp: String = spl
    val letterDao: LetterDAO9 = InputMethodDatabase.getInstance(this@getLettersWithSplLengthDecreasingFor9).letterDao9()
    /**
     * 9Acronym被禁用
     */
    InputMethodDatabase.getInstance(this@getLettersWithSplLengthDecreasingFor9).letterDao1_9()
    while (temp.isNotEmpty()) {
        val letter1: Letter? = letterDao.getLetterOneOrderFreqDesc(temp)
        // The first match found, at the longest matching prefix, is tagged T9 and returned as is.
        if (letter1 != null) {
            return@withContext LetterWithTreeType(letter1, SPLMode.T9)
        }
        temp = temp.dropLast(1)
    }
    return@withContext null
}

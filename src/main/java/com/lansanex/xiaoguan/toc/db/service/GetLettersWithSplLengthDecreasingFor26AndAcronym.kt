/*
 * Finds one Letter for a spelling by trying ever shorter prefixes of spl against two DAOs from the
 * shared InputMethodDatabase. It reports which DAO matched through the SPLMode in the result.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO1
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.LetterWithTreeType
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 先查询26键所有，如果没有再查询Acronym所有
internal suspend fun Context.getLettersWithSplLengthDecreasingFor26AndAcronym(spl: String): LetterWithTreeType? = withContext(Dispatchers.IO) {
    // Shortened by one character per pass, so "nihao" is tried as "nihao", "niha", "nih", "ni" and
    // "n". An empty spl skips the loop and yields null.
    var temp: String = spl
    val letterDao: LetterDAO = InputMethodDatabase.getInstance(this@getLettersWithSplLengthDecreasingFor26AndAcronym).letterDao()
    val letterDao1: LetterDAO1 = InputMethodDatabase.getInstance(this@getLettersWithSplLengthDecreasingFor26AndAcronym).letterDao1()
    while (temp.isNotEmpty()) {
        // At each length a LetterDAO hit wins over a LetterDAO1 hit and is tagged T26.
        val letter1: Letter? = letterDao.getLetterOneOrderFreqDesc(temp)
        if (letter1 != null) {
            return@withContext LetterWithTreeType(letter1, SPLMode.T26)
        }
        val letter: Letter? = letterDao1.getLetterOneOrderFreqDesc(temp)
        if (letter != null) {
            // A LetterDAO1 hit has both flags set before it is returned as ACRONYM.
            letter.isAcronym = true
            letter.isAcronym26 = true
            return@withContext LetterWithTreeType(letter, SPLMode.ACRONYM)
        }
        temp = temp.dropLast(1)
    }
    return@withContext null
}

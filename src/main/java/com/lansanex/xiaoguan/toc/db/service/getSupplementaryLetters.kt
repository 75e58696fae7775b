/*
 * Gathers Letter rows from the DAO for the given mode, for every prefix of spl from the full
 * string down to two characters. Rows are appended without removing duplicates, longest prefix
 * first.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getSupplementaryLetters(context: Context, mode: SPLMode, letterLengths: List<Int>, spl: String): ArrayList<Letter> = withContext(Dispatchers.IO) {
    val letterDao = InputMethodDatabase.getInstance(context).getLetterDAO(mode)
    var result= ArrayList<Letter>()
    var letterWild = spl
    // Lengths are queried longest first, so [2,4,3] runs as 4, 3, 2 for each prefix.
    val wordLengthsDesc= letterLengths.sortedDescending()
    // Query every length (longest first) for each prefix of spl down to two letters
    while (letterWild.length>1) {
        for (wordLength in wordLengthsDesc) {
            result.addAll(
                letterDao.getLettersWithLengthLetter(letterWild, wordLength)
            )
        }
        // With spl "abc", "abc" and then "ab" are queried. A one-letter or empty spl returns an
        // empty list.
        letterWild = letterWild.dropLast(1)
    }
    return@withContext result
}

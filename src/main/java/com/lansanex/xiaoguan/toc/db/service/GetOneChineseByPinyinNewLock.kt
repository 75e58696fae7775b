/*
 * Collects Letters for every prefix of spl, longest first, from the DAO that InputMethodDatabase
 * picks for mode, and returns them all in one list.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.getOneChineseByPinyinNewLock(
    mode: SPLMode, spl: String,
    filterPinyin: String,
): ArrayList<Letter> = withContext(Dispatchers.IO) {
    var temp: String = spl
    val letterDao: LetterDAO = InputMethodDatabase.getInstance(this@getOneChineseByPinyinNewLock).getLetterDAO(mode)
    val temp2: ArrayList<Letter> = ArrayList<Letter>()
    // This loop does not stop at a match: spl "ab" adds the results for "ab" and then for "a", in
    // that order. An empty spl gives an empty list.
    while (temp.isNotEmpty()) {
        // In T9 mode a non-empty filterPinyin becomes a prefix pattern by appending "%", so "ni"
        // is passed as "ni%". Otherwise only the prefix is used.
        if (mode == SPLMode.T9 && filterPinyin.isNotEmpty()) {
            val l = letterDao.getLettersWithLike26(temp, filterPinyin + "%", 1)
            // Null results are skipped and not added.
            if (l != null) {
                temp2.addAll(l)
            }
        } else {
            val l = letterDao.getLettersWithLengthLetter(temp, 1)
            if (l != null) {
                temp2.addAll(l)
            }
        }
        temp = temp.dropLast(1)
    }
    return@withContext temp2
}

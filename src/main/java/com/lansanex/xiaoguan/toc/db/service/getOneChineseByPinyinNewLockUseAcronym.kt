package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Drains a copy of searchSpl. Results come from the longest prefix first.
 */
suspend fun oneChineseByPinyinNewLockUseAcronymQuery(context: Context, searchSpl: String, filterPinyin: String): ArrayList<Letter> = withContext(Dispatchers.IO) {
    var _searchSpl = searchSpl
    val letterDao = InputMethodDatabase.getInstance(context).getLetterDAO(SPLMode.ACRONYM9)
    val result = ArrayList<Letter>()
    // Shorten the search string one letter at a time, collecting single-character matches
    while (_searchSpl.isNotEmpty()){
        if(filterPinyin.isEmpty()) {
            val temp = letterDao.getLettersWithLengthLetterAcronym9(_searchSpl, 1)
            if (temp != null) {
                result.addAll(temp)
            }
        }else{
            // The trailing % turns filterPinyin into a prefix pattern for LIKE. An empty filter
            // takes the other branch, which queries without a pattern.
            val temp = letterDao.getLettersWithLikeAcronym26(_searchSpl, "$filterPinyin%", 1)
            if (temp != null) {
                result.addAll(temp)
            }
        }
        _searchSpl = _searchSpl.dropLast(1)
    }
    return@withContext result
}

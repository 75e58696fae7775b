/*
 * Fetches Letter rows for a pinyin input on the IO dispatcher and returns them sorted by
 * descending freq.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addtionOneChineseByPinyinOldVersionQuery(
    context: Context, mode: SPLMode, searchSpl: String
): List<Letter> = withContext(Dispatchers.IO) {
    val inputMethodDatabase = InputMethodDatabase.getInstance(context)
    val letterDAO = inputMethodDatabase.getLetterDAO(mode)
    val letters: MutableList<Letter> = arrayListOf()
    //缩写
    if (mode == SPLMode.ACRONYM || mode == SPLMode.ACRONYM9) {

        // An empty searchSpl returns the still-empty list at once; otherwise only its first
        // character is queried.
        letters.addAll(letterDAO.getLettersWithOneLayer(searchSpl.firstOrNull()?.toString() ?: return@withContext letters.sortedByDescending { it.freq }))
    } else {
        var searchSpl1 = searchSpl

        // For "zhong" this queries "zhong", "zhon", "zho", "zh" and "z", and appends every result
        // without removing duplicates.
        while (searchSpl1.isNotEmpty()) {
            letters.addAll(letterDAO.getLettersWithOneLayer(searchSpl1))
            searchSpl1 = searchSpl1.dropLast(1)
        }
    }
    letters.sortedByDescending { it.freq }
}

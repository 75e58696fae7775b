/*
 * Fetches associate words from the T26 letter table and turns them into a string list. The public
 * suspend function moves the work onto the IO dispatcher. The private function calls
 * getAssociateForFreqDesc with the caller's limit and passes the rows through
 * LetterService.processLettersWithNotEmpty.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun associateForFreqDescQuery(context: Context, limit: Int): List<String> {
    return withContext(Dispatchers.IO) {
        getAssociateForFreqDescInner(context, limit)
    }
}

/**
 * Blocking body. It is only reached through the dispatcher switch above.
 */
private fun getAssociateForFreqDescInner(context: Context, limit: Int): List<String> {
    val inputMethodDatabase = InputMethodDatabase.getInstance(context)
    val letterDAO = inputMethodDatabase.getLetterDAO(SPLMode.T26)
    val associate = letterDAO.getAssociateForFreqDesc(limit)
    Log.d("LetterService", "查询高频率的词：$associate")
    // The returned list is this helper's output, not the raw DAO rows. Which entries are dropped
    // is decided inside processLettersWithNotEmpty.
    val result = LetterService.processLettersWithNotEmpty(associate)
    Log.d("LetterService", "去掉重复词后：$result")
    return result
}

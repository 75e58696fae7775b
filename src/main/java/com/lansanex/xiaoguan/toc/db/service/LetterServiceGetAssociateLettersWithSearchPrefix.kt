/*
 * A cancellable version of the prefix lookup. It chooses between three DAO queries by searchLetter
 * length (1, 2, or 3 and more), each given a pattern of searchLetter plus "%" and the length
 * arguments length + 1 and length + 2. The Letter rows are then turned into strings, either
 * stripped of searchLetter or only cleaned of empty entries. ensureActive runs before the database
 * is opened and again after the query, so a cancelled scope throws instead of processing results.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.associateStringsQuery(
    context: Context,
    searchLetter: String,
    limit: Int,
    needRemovePrefix: Boolean
): List<String> {
    ensureActive()
    val inputMethodDatabase = InputMethodDatabase.getInstance(context)
    val letterDAO = inputMethodDatabase.getLetterDAO(SPLMode.T26)
    // The list stays empty when searchLetter is empty, since no branch below matches.
    var associate = listOf<Letter>()
    var associate2 = listOf<String>()

    // 开始时间
    val startTime = System.currentTimeMillis()

    if (searchLetter.length == 1) {
        associate = letterDAO.getLettersWithSearchPrefix(
            searchLetter + "%", searchLetter.length + 1,
            searchLetter.length + 2, limit
        )
    } else if (searchLetter.length == 2) {
        // For example, "你好" gives getLettersWithSearchPrefix2("你好%", 3, 4, limit).
        associate = letterDAO.getLettersWithSearchPrefix2(
            searchLetter + "%", searchLetter.length + 1,
            searchLetter.length + 2, limit
        )
    } else if (searchLetter.length >= 3) {
        associate = letterDAO.getLettersWithSearchPrefix3(
            searchLetter + "%", searchLetter.length + 1,
            searchLetter.length + 2, limit
        )
    }

    // Stops a cancelled caller before any logging or string processing.
    ensureActive()
    // 结束时间
    var endTime = System.currentTimeMillis()

    if (needRemovePrefix) {
        Log.d(
            "LetterService",
            "查询联想词:$searchLetter，耗时：${endTime - startTime},手写联想查到了：$associate"
        )
        // Strips searchLetter from each result, so the words come back without the typed prefix.
        associate2 = LetterService.processLettersWithRemovePrefixAndNotEmpty(
            associate, listOf(searchLetter)
        )

        Log.d(
            "LetterService",
            "查询联想词:$searchLetter，手写联想查到的去原始字后：$associate2"
        )
        return associate2
    } else {
        associate2 = LetterService.processLettersWithNotEmpty(associate)

        Log.d("LetterService", "查询联想词:$searchLetter,手写联想查到了：$associate2")
        return associate2
    }
}

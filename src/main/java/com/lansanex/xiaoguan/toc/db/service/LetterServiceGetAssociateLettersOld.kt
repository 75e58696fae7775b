/*
 * A non-suspending lookup of associate words by prefix. It picks one of three DAO queries by the
 * length of searchLetter and maps the Letter rows to strings. With needRemovePrefix set,
 * searchLetter is stripped from the results. Otherwise the results are only cleaned of empty
 * entries.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

internal fun associateLettersOldQuery(
    context: Context,
    searchLetter: String,
    limit: Int,
    needRemovePrefix: Boolean
): List<String> {
    val inputMethodDatabase = InputMethodDatabase.getInstance(context)
    val letterDAO = inputMethodDatabase.getLetterDAO(SPLMode.T26)
    // An empty searchLetter matches no branch below, so this empty list goes on to processing and
    // an empty result is expected.
    var associate = listOf<Letter>()
    var associate2 = listOf<String>()

    // 开始时间
    val startTime = System.currentTimeMillis()
    // For example, "好" gives getLettersWithSearchPrefixOld("好%", 2, 3, limit). The length
    // arguments are always searchLetter.length + 1 and + 2.
    if (searchLetter.length == 1) {
        associate = letterDAO.getLettersWithSearchPrefixOld(
            searchLetter + "%", searchLetter.length + 1,
            searchLetter.length + 2, limit
        )
    } else if (searchLetter.length == 2) {
        associate = letterDAO.getLettersWithSearchPrefix2Old(
            searchLetter + "%", searchLetter.length + 1,
            searchLetter.length + 2, limit
        )
    } else if (searchLetter.length >= 3) {
        associate = letterDAO.getLettersWithSearchPrefix3Old(
            searchLetter + "%", searchLetter.length + 1,
            searchLetter.length + 2, limit
        )
    }
    // 结束时间
    var endTime = System.currentTimeMillis()

    if (needRemovePrefix) {
        Log.d(
            "LetterService",
            "查询词:$searchLetter，耗时：${endTime - startTime},手写联想查到了：$associate"
        )
        // The searchLetter is passed as a one-element list, which is the prefix to strip from each
        // result.
        associate2 = LetterService.processLettersWithRemovePrefixAndNotEmpty(
            associate, listOf(searchLetter)
        )

        Log.d(
            "LetterService",
            "查询词:$searchLetter，手写联想查到的去原始字后：$associate2"
        )
        return associate2
    } else {
        associate2 = LetterService.processLettersWithNotEmpty(associate)
        Log.d("LetterService", "查询词:$searchLetter,手写联想查到了：$associate2")
        return associate2
    }
}

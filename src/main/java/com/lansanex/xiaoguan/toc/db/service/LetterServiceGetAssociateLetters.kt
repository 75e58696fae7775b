/*
 * Looks up associate Letter rows for a typed prefix from within a coroutine scope. It checks for
 * cancellation before the query and again after it. It then runs one T26 DAO query, flags every
 * row as an associate, and cleans the same list through one of two LetterService helpers. The
 * needRemovePrefix flag chooses the helper. Neither helper's return value is used, so the DAO list
 * is returned with only the changes those helpers make to it.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.associateLettersQuery(
    context: Context,
    searchLetter: String,
    spl: String,
    limit: Int,
    needRemovePrefix: Boolean
): List<Letter> {
    // Throws if the scope is already cancelled, so a cancelled lookup never opens the database.
    ensureActive()
    val inputMethodDatabase = InputMethodDatabase.getInstance(context)
    val letterDAO = inputMethodDatabase.getLetterDAO(SPLMode.T26)

    // 开始时间
    val startTime = System.currentTimeMillis()

    // For example, with spl "ni", searchLetter "你" and limit 20, the call gets bounds "nia" and
    // "niz", the pattern "你%", the length arguments 2 and 10, and 20.
    val associate = letterDAO.getAssociateLettersWithPerfix(
        spl + "a", spl + "z",
        searchLetter + "%", spl.length, spl.length + 8, limit
    )
    // 遍历associate，将每个Letter对象的associate置为true
    associate.forEach {
        // Set on each row before filtering, so the flag holds whichever branch runs.
        it.isAssociate = true
    }

    // A scope cancelled during the query exits here without logging or filtering.
    ensureActive()
    // 结束时间
    var endTime = System.currentTimeMillis()

    if (needRemovePrefix) {
        Log.d(
            "LetterService",
            "查询联想词:$searchLetter，耗时：${endTime - startTime},手写联想查到了：$associate"
        )
        // Filters the list in place
        LetterService.processLettersWithRemovePrefixAndNotEmptyOnLetters(
            associate, listOf(searchLetter)
        )

        Log.d(
            "LetterService",
            "查询联想词:$searchLetter，手写联想查到的去原始字后：$associate"
        )
        return associate
    } else {
        // The result is not assigned, so any effect must happen on associate itself.
        LetterService.processLettersWithNotEmptyOnLetters(associate)
        Log.d("LetterService", "查询联想词:$searchLetter,手写联想查到了：$associate")
        return associate
    }
}

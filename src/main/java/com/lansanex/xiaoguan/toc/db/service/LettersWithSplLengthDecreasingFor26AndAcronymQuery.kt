/*
 * Finds a letter for the longest prefix of searchSpl that the 26-key DAO knows, dropping one
 * trailing character per miss and tagging the hit as T26.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.utils.LetterWithTreeType
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlin.jvm.internal.Ref

fun lettersWithSplLengthDecreasingFor26AndAcronymQuery(
    context: Context,
    searchSpl: Ref.ObjectRef<String>
): LetterWithTreeType? {
    val letterDAO = InputMethodDatabase.getInstance(context).letterDao()
    InputMethodDatabase.getInstance(context).letterDao1()
    while (searchSpl.element.isNotEmpty()) {
        letterDAO.getLetterOneOrderFreqDesc(searchSpl.element)?.let {
            return LetterWithTreeType(it, SPLMode.T26)
        }
        // The shorter value is written back into the shared ref. For example, if "abc" misses and
        // "ab" hits, searchSpl holds "ab" on return, and it is empty when nothing matched.
        searchSpl.element = searchSpl.element.dropLast(1)
    }
    return null
}

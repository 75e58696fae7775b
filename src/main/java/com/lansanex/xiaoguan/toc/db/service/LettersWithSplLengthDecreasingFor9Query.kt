/*
 * Finds a letter for the longest prefix of searchSpl that the T9 DAO knows, trimming one trailing
 * character per miss and tagging the hit as T9.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO9
import com.lansanex.xiaoguan.toc.utils.LetterWithTreeType
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlin.jvm.internal.Ref

fun lettersWithSplLengthDecreasingFor9Query(
    context: Context,
    searchSpl: Ref.ObjectRef<String>
): LetterWithTreeType? {

    val letterDAO9Old: LetterDAO9 = InputMethodDatabase.getInstance(context)
        .letterDao9()
    InputMethodDatabase.getInstance(context)
        .letterDao1_9()
    while (searchSpl.element.isNotEmpty()) {
        letterDAO9Old.getLetterOneOrderFreqDesc(searchSpl.element)?.let {
            return LetterWithTreeType(it, SPLMode.T9)
        }
        // The ref is updated in place. For example, if "946" misses and "94" hits, the letter for
        // "94" is returned and the caller sees searchSpl as "94"; it is empty, with null returned,
        // when every prefix misses.
        searchSpl.element = searchSpl.element.dropLast(1)
    }
    return null
}

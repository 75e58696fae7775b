/*
 * Returns the letter that getLetterOneOrderFreqDesc gives for the longest matching prefix of spl,
 * always through the T9 DAO.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

fun lettersWithSplLengthDecreasingQuery(
    context: Context,
    spl: String
): Letter? = InputMethodDatabase.getInstance(context).getLetterDAO(SPLMode.T9).run {
    // A local variable is trimmed, so the caller's spl stays unchanged, unlike the Ref-based
    // variants.
    var searchSpl = spl
    while (searchSpl.isNotEmpty()) {
        getLetterOneOrderFreqDesc(searchSpl)?.let {
            return it
        }
        searchSpl = searchSpl.dropLast(1)
    }
    // Reached when every prefix misses, or spl is empty.
    null
}

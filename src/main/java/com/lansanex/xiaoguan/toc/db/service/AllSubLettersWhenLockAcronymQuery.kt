/*
 * Collects ACRONYM9 letters for a search string and each of its shorter prefixes, optionally
 * narrowed by a pinyin prefix pattern. The loop stops once the prefix is shorter than the filter,
 * and with a filter, single-character results must then equal it exactly.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context

import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

internal suspend fun allSubLettersWhenLockAcronymQuery(
    context: Context,
    searchSpl: String,
    filterPinyin: String?
): java.util.ArrayList<Letter> {
    val letterDAO: LetterDAO = InputMethodDatabase.getInstance(context).getLetterDAO(SPLMode.ACRONYM9)
    val letterSet = java.util.ArrayList<Letter>()

    var spl = searchSpl
    // For abc with no filter this queries abc, ab and a, while a two-letter filter stops after ab.
    while (spl.length >= (filterPinyin?.length ?: 0)) {

            if(filterPinyin != null && filterPinyin.isNotBlank()){
                letterSet.addAll(letterDAO.getLettersWithOneLayerWithAccociate26Acronym(spl, "$filterPinyin%"))
            }else{
                letterSet.addAll(letterDAO.getLetters(spl))
            }

        if (spl.length > 1) {
            spl = spl.dropLast(1)
        } else {
            break
        }
    }


    if(filterPinyin != null && filterPinyin.isNotBlank()){
        val filterList = ArrayList<Letter>()
        letterSet.forEach {
            // Multi-character entries pass unchanged.
            if (it.letter.length == 1) {
                if (it.spl == filterPinyin) {
                    filterList.add(it)
                }
            } else {
                filterList.add(it)
            }
        }

        return filterList
    }



    return letterSet
}

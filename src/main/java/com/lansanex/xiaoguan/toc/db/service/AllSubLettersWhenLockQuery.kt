/*
 * Gathers letters for a search string and its successively shorter prefixes from the DAO picked by
 * mode. For each mode it chooses between an exact lookup and a lookup with a pinyin-prefix LIKE
 * pattern. Only T9 with a non-blank filter gets its results pruned afterwards, and there
 * single-character entries survive only if their spl equals the filter.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log

import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

internal suspend fun allSubLettersWhenLockQuery(
    context: Context,
    mode: SPLMode,
    searchSpl: String,
    filterPinyin: String?
): java.util.ArrayList<Letter> {
    val letterDAO: LetterDAO = InputMethodDatabase.getInstance(context).getLetterDAO(mode)

    val letterSet = java.util.ArrayList<Letter>()

    var spl = searchSpl
    // A null filter lets prefixes shrink to one character, and the loop then ends by break at
    // length 1.
    while (spl.length >= (filterPinyin?.length ?: 0)) {
        if (mode == SPLMode.T9 && filterPinyin != null && filterPinyin.isNotBlank()) {
            //带1~n层9键的筛选查询和单层次关联词查询，传入spl，在26查询进来
            letterSet.addAll(letterDAO.getLettersWithOneLayerWithAccociate26(spl, "$filterPinyin%"))
        } else {
            // ACRONYM9 takes the same branches as allSubLettersWhenLockAcronymQuery, but its
            // filtered results are not pruned below.
            if (mode == SPLMode.ACRONYM9) {

                if(filterPinyin != null && filterPinyin.isNotBlank()){
                    letterSet.addAll(letterDAO.getLettersWithOneLayerWithAccociate26Acronym(spl, "$filterPinyin%"))
                }else{
                    letterSet.addAll(letterDAO.getLetters(spl))
                }


            } else {
                letterSet.addAll(letterDAO.getLetters(spl))
            }
        }

        if (spl.length > 1) {
            spl = spl.dropLast(1)
        } else {
            break
        }
    }

    if(mode == SPLMode.T9 && filterPinyin != null && filterPinyin.isNotBlank()){
        val filterList = ArrayList<Letter>()
        letterSet.forEach {
            // With filter zh, a one-character entry with spl zhi is dropped.
            if (it.letter.length == 1) {
                if (it.spl == filterPinyin) {
                    filterList.add(it)
                }
            } else {
                filterList.add(it)
            }
        }
        Log.d("db查询", "getAllSubLettersWhenChineseWhenLock：$filterList")
        return filterList
    }



    Log.d("db查询", "getAllSubLettersWhenChineseWhenLock：$letterSet")

    return letterSet
}

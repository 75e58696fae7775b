/*
 * Runs the same trimming search as the mode-aware version but always uses the ACRONYM9 DAO. With a
 * non-blank filterPinyin, each round uses the acronym prefix-pattern query; otherwise it uses the
 * plain spl query. Results from all rounds are appended, longest spl first.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context

import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun allSubLettersWhenChineseWhenLockUseAcronymQuery(
    context: Context,
    searchSpl: String,
    filterPinyin: String?
): ArrayList<Letter> {
    return withContext(Dispatchers.IO) {
        val letterDAO = InputMethodDatabase.getInstance(context).getLetterDAO(SPLMode.ACRONYM9)

        val result = ArrayList<Letter>()
        var spl = searchSpl
        // An empty searchSpl with no filter still runs once with "" because 0 >= 0 holds, then
        // breaks because its length is not above 1.
        while (spl.length >= filterPinyin?.length ?: 0) {

            if (!filterPinyin.isNullOrBlank()) {

                result.addAll(
                    letterDAO.getLettersWithOneLayerWithAccociate26Acronym(
                        spl,
                        "$filterPinyin%"
                    )
                )
            } else {

                result.addAll(letterDAO.getLetters(spl))
            }
            if (spl.length > 1) {
                spl = spl.dropLast(1)
            } else {
                // spl只剩1位时跳出，不再继续截短
                break
            }
        }

        // Unlike the mode-aware version, the exact-spl check on single characters applies whenever
        // filterPinyin is non-blank. The value of this if-else becomes the lambda's result.
        if (!filterPinyin.isNullOrBlank()) {
            // 单字只保留拼音与filterPinyin一致的
            val result2 = ArrayList<Letter>()
            for (it in result) {
                if (it.letter.length == 1) {
                    if (it.spl == filterPinyin) {
                        result2.add(it)
                    }
                } else {
                    result2.add(it)
                }
            }
            result2
        } else {
            result
        }
    }
}

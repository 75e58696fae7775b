/*
 * Gathers candidate Letters for a locked key sequence on the IO dispatcher. It queries the mode's
 * letter DAO first with the full spl, then drops one trailing character per round. A non-blank
 * filterPinyin selects a prefix-pattern query for T9 or ACRONYM9; otherwise the plain spl query
 * runs. Rows from each round are appended, longest spl first, and duplicates are not removed.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context

import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * 逐级锁定后，依次查询spl、spl去掉末位 ... 直到长度小于filterPinyin的长度
 */
suspend fun getAllSubLettersWhenChineseWhenLock(
    context: Context,
    mode: SPLMode,
    searchSpl: String,
    filterPinyin: String?
): ArrayList<Letter> {
    return withContext(Dispatchers.IO) {
        val letterDAO = InputMethodDatabase.getInstance(context).getLetterDAO(mode)
        val result = ArrayList<Letter>()
        var spl = searchSpl
        // A null filter sets the floor to 0, so the loop runs down to one character. With
        // searchSpl "7426" and filter "pi", it queries "7426", "742" and "74", then stops because
        // "7" fails the length check.
        while (spl.length >= filterPinyin?.length ?: 0) {

            if (mode == SPLMode.T9 && !filterPinyin.isNullOrBlank()) {

                result.addAll(
                    letterDAO.getLettersWithOneLayerWithAccociate26(
                        spl,
                        "$filterPinyin%"
                    )
                )
            } else if (mode == SPLMode.ACRONYM9 && !filterPinyin.isNullOrBlank()) {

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

        // This single-character pass runs only in T9 mode, and multi-character words pass through
        // unchanged.
        if (mode == SPLMode.T9 && !filterPinyin.isNullOrBlank()) {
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
            return@withContext result2
        }
        return@withContext result
    }
}

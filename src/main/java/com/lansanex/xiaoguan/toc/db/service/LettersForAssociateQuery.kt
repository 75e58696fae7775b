/*
 * Fetches spellings that extend spl by one to three characters from the DAO chosen by mode, flags
 * each result as an associate entry and logs the timing. It reads the database on the calling
 * thread, so suspend callers go through lettersForAssociate.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

fun lettersForAssociateQuery(
    context: Context,
    mode: SPLMode,
    spl: String
): MutableList<Letter> =
    InputMethodDatabase.getInstance(context).getLetterDAO(mode).run {

        // The two timestamps only feed the debug log below.
        val time00 = System.currentTimeMillis()

        // Associate words: spellings in [spl + "a", spl + "z"] that are up to 3 characters longer than spl
        val associatedLetters = getAssociateLetters(
            spl + "a",
            spl + "z",
            spl.length,
            spl.length + 3,
            10
        )
        val time01 = System.currentTimeMillis()
        // Sets the flag on each returned letter in place, and the same list is returned
        // afterwards; an empty result stays empty.
        associatedLetters.forEach {
            it.isAssociate = true
        }

        Log.d(
            "词库debug: ",
            "db查询，联想查询，耗时:${time01 - time00}毫秒。个数：${associatedLetters.size},," +
                    "内容：$associatedLetters"
        )
        associatedLetters
    }

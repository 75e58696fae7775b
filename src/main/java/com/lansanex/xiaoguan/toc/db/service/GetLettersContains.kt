/*
 * Collects letters for every correction rule that the correction DAO's getLettersContains returns
 * for spl, running on the IO dispatcher. The rule type follows the input mode (9-key for T9,
 * 26-key otherwise), and each rule's keyword is replaced throughout spl before the lookup.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context

import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.db.entity.correction_Type_26
import com.lansanex.xiaoguan.toc.db.entity.correction_Type_9
import com.lansanex.xiaoguan.toc.utils.SPLMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getLettersContains(context: Context, inputMode: SPLMode,spl: String): List<Letter> {
    return withContext(Dispatchers.IO) {
        val list = arrayListOf<Letter>()
        val db = AppDatabase.getDatabase(context)
        val dao = db.correctionLetterDao()
        var type = correction_Type_26
        if (inputMode == SPLMode.T9) type = correction_Type_9
        val lettersContains = dao.getLettersContains(spl, type)
        val database = InputMethodDatabase.getInstance(context)
        val letterDao = database.getLetterDAO(inputMode)
        // Every rule is looked up even after two letters are collected; only the first two overall
        // are returned, in rule order, and isCorrection is not set on them.
        lettersContains.forEach {
            list.addAll(
                letterDao.getLettersForCorrection(
                    spl.replace(it.keyword, it.replace_keyword)
                )
            )
        }

        list.take(2)
    }

}

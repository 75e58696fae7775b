/*
 * Applies the first two 26-key correction rules whose keyword occurs in spl and looks up letters
 * for the combined rewrite, running on the IO dispatcher. Rules are read by index from the
 * AppDatabase correction DAO. The 26-key type is used whatever inputMode is, while inputMode still
 * picks the letter DAO. If fewer than two rules match, the empty list is returned.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log

import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.db.entity.correction_Type_26
import com.lansanex.xiaoguan.toc.utils.SPLMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getCorrectionLettersOnSecondTimes(
    context: Context,
    inputMode: SPLMode,
    spl: String,
): List<Letter> {
    return withContext(Dispatchers.IO) {
        var l1 = listOf<Letter>()
        var hasSearchNSize = 0
        val letters = arrayListOf<CorrectionLetter>()
        var n = 0
        var letter: CorrectionLetter?
        val db = AppDatabase.getDatabase(context)
        val dao = db.correctionLetterDao()
        val database = InputMethodDatabase.getInstance(context)
        val letterDao = database.getLetterDAO(inputMode)
        // Collect the first two correction rules whose keyword occurs in the input
        while (true) {
            var start = System.currentTimeMillis()
            letter = dao.getLetter(hasSearchNSize, correction_Type_26)
            var end = System.currentTimeMillis()
            if (letter == null) {
                break
            }
            val string1 = spl.contains(letter.keyword)
            if (string1) {
                letters.add(letter)
                n = n.inc()
            }
            if (n >= 2) {
                break
            }
            hasSearchNSize++
        }
        // Exactly two rules must have matched; with zero or one, no lookup happens and l1 stays
        // empty.
        if (letters.size == 2) {
            var s = ",(" + letters.first().keyword + " -> " + letters.first().replace_keyword + ")" +
                    ",(" + letters.last().keyword + " -> " + letters.last().replace_keyword + ")"
            // The second replacement runs on the output of the first, so with spl "ab" and rules
            // a->x and b->y the result is "xy"; the first rewrite can also create or remove the
            // second keyword.
            var newSpl =
                spl.replace(letters.first().keyword, letters.first().replace_keyword)
                    .replace(letters.last().keyword, letters.last().replace_keyword)
            var startTime = System.currentTimeMillis()
            val letters2 = letterDao.getLettersForCorrection(newSpl)
            var t = System.currentTimeMillis() - startTime
            var s1 =
                "替换查询测试:耗时:" + t + "， 第二次查到了，替换了" + s + "," + "原拼音" + spl + "变为" + newSpl
            s1 += ",查到了:${letters2}"
            Log.d("CorrectionLetterService", s1)
            // At most two found letters are returned, each copied with isCorrection set.
            l1 = letters2.take(2).map {
                it.copy(isCorrection = true)
            }
        }
        return@withContext l1
    }
}

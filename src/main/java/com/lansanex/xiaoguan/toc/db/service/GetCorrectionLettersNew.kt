/*
 * Searches the correction-rule table for rewrites of the typed spelling and hands back up to two
 * matching letters through a shared holder. Rules are read one by one by index from the
 * AppDatabase correction DAO, kept only when their keyword occurs in spl, and each rewritten
 * spelling is looked up through the InputMethodDatabase letter DAO for the current mode. The
 * answer is stored in result.element before semaphore.release(), so a caller waiting on the
 * semaphore finds the holder filled.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log

import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.db.entity.correction_Type_26
import com.lansanex.xiaoguan.toc.db.entity.correction_Type_9
import com.lansanex.xiaoguan.toc.utils.SPLMode

import java.util.concurrent.Semaphore

import kotlin.jvm.internal.Ref

fun getCorrectionLettersnew(
    context: Context,
    inputMode: SPLMode,
    spl: String,
    result: Ref.ObjectRef<CorrectionLetterService.LettersWithNum?>,
    semaphore: Semaphore
) {
    var mStart = System.currentTimeMillis()
    val db = AppDatabase.getDatabase(context)
    val dao = db.correctionLetterDao()
    val database = InputMethodDatabase.getInstance(context)
    val letterDao = database.getLetterDAO(inputMode)
    var hasSearchNSize = 0
    // Number of correction rules whose keyword occurs in the input
    var matchCount = 0
    val list = arrayListOf<Letter>()
    // T9 input uses the 9-key rule set; every other mode uses the 26-key one.
    var type = correction_Type_26
    if (inputMode == SPLMode.T9) type = correction_Type_9
    while (true) {
        // Rules are fetched by increasing index, and a null means the table is exhausted and ends
        // the scan.
        val letter = dao.getLetter(hasSearchNSize, type) ?: break
        if (spl.contains(letter.keyword)) {
            matchCount++
            if (CorrectionLetterService.replacementCountEqual2(
                    spl,
                    letter.keyword,
                    letter.replace_keyword
                )
            ) {
                val replaces = CorrectionLetterService.generateAllReplacements(
                    spl,
                    letter.keyword,
                    letter.replace_keyword
                )
                for (s in replaces) {
                    val letters2 = letterDao.getLettersForCorrection(s)
                    list.addAll(letters2)
                    // This break leaves only the for loop, so the rule scan goes on, and later
                    // matches still add letters and raise matchCount.
                    if (list.size >= 2) {
                        break
                    }
                }
            } else {
                val s = spl.replace(letter.keyword, letter.replace_keyword)
                val letters2 = letterDao.getLettersForCorrection(s)
                list.addAll(letters2)
                // Here the break ends the whole scan, so matchCount holds only the matches seen up
                // to this rule.
                if (list.size >= 2) {
                    break
                }
            }
        }
        if (matchCount >= 9999) {
            break
        }
        hasSearchNSize++
    }
    // If one lookup returned three letters, list holds three and only the first two are kept, each
    // copied with isCorrection set.
    val letters = list.take(2).map {
        it.copy(isCorrection = true)
    }
    var mEndMills = System.currentTimeMillis() - mStart
    Log.d("CorrectionLetterService", "整个函数getCorrectionLetters耗时: ${mEndMills}" + " 毫秒")
    result.element = CorrectionLetterService.LettersWithNum(letters, matchCount)
    semaphore.release()
}

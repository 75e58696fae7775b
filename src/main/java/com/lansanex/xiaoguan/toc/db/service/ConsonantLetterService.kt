/*
 * Looks up words for pinyin input whose finals have been stripped.
 * ConsonantLettersData.replacePinyin first rewrites the spl for the mode, and only when it returns
 * a triple does getConsonantLettersFromDB query the acronym letter table. The query blocks the
 * caller while it runs on the IO dispatcher. It picks the nine-key or full-keyboard DAO by mode
 * and flags each returned Letter with isConsonant = true.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO1
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO1_9
import com.lansanex.xiaoguan.toc.db.dao.getLettersWithMultipleLike
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.model.ConsonantLettersData
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object ConsonantLetterService {

    /**
     * 按替换后的拼音查询声母对应的词；无需替换时返回空列表
     *
     */
    fun getConsonantLetters(context: Context, spl: String, mode: SPLMode): List<Letter> {

        // A null result means no replacement applies. The triple's parts are passed in order as
        // the target spl, the filter spls and the end-replaced pinyin.
        val replaceConsonantPinyinTriple = ConsonantLettersData.replacePinyin(spl,mode)

        if (replaceConsonantPinyinTriple != null) {

            Log.d("词库debug: ", "需要替换。$replaceConsonantPinyinTriple")

            val consonantLettersGroups = getConsonantLettersFromDB(
                context, replaceConsonantPinyinTriple.first, replaceConsonantPinyinTriple.second,
                replaceConsonantPinyinTriple.third, mode
            )
            return consonantLettersGroups
        } else {
            return emptyList()
        }


    }


    /**
     * 在 IO 线程中按首字母库查询词，并把结果都标记为精确匹配
     */
    fun getConsonantLettersFromDB(
        context: Context,
        spl: String,
        filterSpls: List<String>,
        endReplacedPinyin: String?,
        mode: SPLMode
    ): List<Letter> = runBlocking {
        // runBlocking holds the calling thread until the IO-dispatched query finishes, so a call
        // from the main thread stalls it for the whole query.
        withContext(Dispatchers.IO) {

            // Only T9 uses the ACRONYM9 DAO. Every other mode, including ones besides T26, falls
            // through to the ACRONYM DAO below.
            if (mode == SPLMode.T9) {
                val dao = InputMethodDatabase.getInstance(context)
                    .getLetterDAO(SPLMode.ACRONYM9)

                // The cast expects getLetterDAO to return a LetterDAO1_9 for ACRONYM9. Any other
                // type throws ClassCastException.
                val consonantCharsList = (dao as LetterDAO1_9).getLettersWithMultipleLike(
                    spl, filterSpls, endReplacedPinyin
                )

                Log.d(
                    "词库debug: ",
                    "去掉韵母后查询: targetSpl: " + spl + " , filterSpl: " + filterSpls + ", endReplacedPinyin：" + endReplacedPinyin + ", 查到的词：" + consonantCharsList
                )

                // copy builds new Letter objects flagged as consonant matches and leaves the
                // query's own results unchanged.
                return@withContext consonantCharsList.map { it.copy(isConsonant = true) }
            }

            val dao = InputMethodDatabase.getInstance(context).getLetterDAO(SPLMode.ACRONYM)

            val consonantCharsList = (dao as LetterDAO1).getLettersWithMultipleLike(
                spl,
                filterSpls,
                endReplacedPinyin
            )

            Log.d(
                "词库debug: ",
                "去掉韵母后查询: targetSpl: " + spl + " , filterSpl: " + filterSpls + " , endReplacedPinyin：" + endReplacedPinyin + ",查到的词：" + consonantCharsList
            )

            return@withContext consonantCharsList.map { it.copy(isConsonant = true) }
        }
    }

}

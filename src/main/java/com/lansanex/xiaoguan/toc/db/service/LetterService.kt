package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.LetterWithTreeType
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object LetterService {

    // Blocks the caller while the query runs on the IO dispatcher
    fun getLettersWithSplLengthDecreasingFor9(context: Context, searchSpl: String): LetterWithTreeType = runBlocking {
        withContext(Dispatchers.IO){
            lettersWithSplLengthDecreasingFor9Query(context, searchSpl)
        }
    }

    fun getOneChineseByPinyinNewLock(context: Context, mode: SPLMode,searchSpl: String,filterPinyin: String):ArrayList<Letter> = runBlocking {
        withContext(Dispatchers.IO){
            val letterDao = InputMethodDatabase.getInstance(context).getLetterDAO(mode)
            val resultList = ArrayList<Letter>()
            var s = searchSpl
            // Queries every prefix from longest down to one character, e.g. "234", "23", "2", so
            // longer matches come first. An empty searchSpl gives an empty list.
            while (s.isNotEmpty()) {
                if (mode==SPLMode.T9 && filterPinyin.isNotEmpty()){
                    // The appended "%" makes filterPinyin a LIKE prefix match. This filter applies
                    // only in T9 mode.
                    letterDao.getLettersWithLike26(s,filterPinyin + "%",1)?.let { resultList.addAll(it) }
                }else{
                    letterDao.getLettersWithLengthLetter(s,1)?.let { resultList.addAll(it) }
                }
                s = s.dropLast(1)
            }
            resultList
        }
    }

    fun getOneChineseByPinyinNewLockUseAcronym(context: Context, searchSpl: String,filterPinyin: String):ArrayList<Letter> = runBlocking {
        withContext(Dispatchers.IO){
            val letterDao = InputMethodDatabase.getInstance(context).getLetterDAO(SPLMode.ACRONYM9)
            val resultList = ArrayList<Letter>()
            var s = searchSpl
            // Same prefix walk. An empty filterPinyin uses the unfiltered acronym query.
            while (s.isNotEmpty()) {
                if (filterPinyin.isNotEmpty()){
                    letterDao.getLettersWithLikeAcronym26(s,filterPinyin + "%",1)?.let { resultList.addAll(it) }
                }else{
                    letterDao.getLettersWithLengthLetterAcronym9(s,1)?.let { resultList.addAll(it) }
                }
                s = s.dropLast(1)
            }
            resultList
        }
    }

    fun getSupplementaryLetters(context: Context, mode: SPLMode,letterLengths:List<Int>,spl:String=""): List<Letter> = runBlocking {
        withContext(Dispatchers.IO){
            val letterDao = InputMethodDatabase.getInstance(context).getLetterDAO(mode)
            var s = spl
            val list = ArrayList<Letter>()
            // Lengths are queried longest first for each prefix, but the sort below sets the final
            // order: acronym length descending, then freq descending, then id ascending.
            val newLengthRange = letterLengths.sortedDescending()
            // Stops before one character, so a one-character prefix is never queried, and an empty
            // or one-character spl returns an empty list.
            while (s.length>1) {//...待处理s,减一次，再次推入查询
                newLengthRange.forEach {
                    letterDao.getLettersWithLengthLetter(s,it).let { letters -> list.addAll(letters) }
                }
                s = s.dropLast(1)
            }
            //所有的结果得到了，排序
            val newList = list
                .sortedWith(
                    compareByDescending<Letter>{it.acronymSpl.length}.thenByDescending{it.freq}.thenBy{it.id}
                )
            Log.d("db查询","getSupplementaryLetters："+"$newList")
            newList
        }
    }
}

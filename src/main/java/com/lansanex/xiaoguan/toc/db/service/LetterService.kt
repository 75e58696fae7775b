/*
 * Serves an input method's candidate and associate-word lookups from its letter database. The two
 * `fetchAssociateLettersWithTimeout` overloads launch queries on a shared background scope and
 * report through callbacks, and `cancelAssociateJob` cancels every running lookup before each new
 * one starts. Most other methods are blocking wrappers: they run a query inside `runBlocking` and
 * return its result, sometimes converted to a mutable list. The `process*` helpers and
 * `removePrefix` turn query results into display strings, either returning a de-duplicated list or
 * writing into each `Letter`. The last two methods query the DAO directly, shortening `spl` one
 * character at a time.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.LetterWithTreeType
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object LetterService {
    /**
     * Uses a `SupervisorJob`, so one failed lookup does not cancel the scope. `cancelChildren` can
     * then stop the running lookups while the scope still accepts new launches.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    )
    /**
     * `cancelAssociateJob` cancels this job and resets it to null.
     */
    var associateLetterJob: Job? = null

    fun fetchAssociateLettersWithTimeout(
        context: Context,
        letter: String,
        spl: String,
        onSuccess: (List<Letter>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Cancels all lookups still running in `scope` before launching this one. The callbacks
        // are passed to `loadAssociateLetters` with `onError` first.
        cancelAssociateJob()
        scope.launch {
            loadAssociateLetters(context, letter, spl, onError, onSuccess)
        }
    }

    suspend fun getAssociateLetters(
        context: Context,
        searchLetter: String,
        spl: String,
        limit: Int = 8,
        needRemovePrefix: Boolean = true
    ): List<Letter> {
        // Runs the query on the database's own dispatcher and suspends the caller until it
        // completes. By default it returns up to 8 results.
        return withContext(InputMethodDatabase.dbDispatcher) {
            associateLettersQuery(context, searchLetter, spl, limit, needRemovePrefix)
        }
    }

    /**
     * Overload without `spl` that returns plain strings instead of `Letter` entities.
     */
    suspend fun getAssociateLetters(
        context: Context,
        searchLetter: String,
        limit: Int = 8,
        needRemovePrefix: Boolean = true
    ): List<String> {
        return withContext(InputMethodDatabase.dbDispatcher) {
            associateStringsQuery(context, searchLetter, limit, needRemovePrefix)
        }
    }

    fun fetchAssociateLettersWithTimeout(
        context: Context,
        letter: String,
        onSuccess: (List<String>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        cancelAssociateJob()
        scope.launch {
            loadAssociateStrings(context, letter, onError, onSuccess)
        }
    }

    fun cancelAssociateJob() {
        Log.d("LetterService", "cancelAssociateJob-取消查联想")
        associateLetterJob?.cancel()
        associateLetterJob = null
        // Cancels every coroutine launched in `scope`, from either fetch overload, not only the
        // stored job.
        scope.coroutineContext.cancelChildren()
    }

    fun getAddtionOneChineseByPinyinOldVersion(
        context: Context,
        spl: String,
        max: Int,
        mode: SPLMode
    ): List<Letter> {
        // An `spl` of zero or one characters returns an empty list without touching the database.
        if (spl.length <= 1) return emptyList()
        // `runBlocking` holds the calling thread until the query returns; the wrappers below
        // follow the same pattern.
        return runBlocking {
            addtionOneChineseByPinyinOldVersionQuery(context, mode, spl)
        }
    }

    fun getAllSubLettersWhenChinese(
        context: Context,
        spl: String,
        mode: SPLMode
    ): MutableList<Letter> {
        return runBlocking {
            allSubLettersWhenChinese(context, mode, spl).toMutableList()
        }
    }

    fun getAllSubLettersWhenChineseWhenLock(
        context: Context,
        spl: String,
        filterPinyin: String?,
        mode: SPLMode
    ): MutableList<Letter> {
        return runBlocking {
            allSubLettersWhenLock(context, mode, spl, filterPinyin)
        }
    }

    fun getAllSubLettersWhenChineseWhenLockUseAcronym(
        context: Context,
        spl: String,
        filterPinyin: String?
    ): MutableList<Letter> {
        return runBlocking {
            allSubLettersWhenChineseWhenLockUseAcronymQuery(context, spl, filterPinyin)
        }
    }

    fun getAssociateForFreqDesc(
        context: Context,
        limit: Int = 8
    ): MutableList<String> {
        return runBlocking {
            associateForFreqDescQuery(context, limit).toMutableList()
        }
    }

    fun getAssociateLettersOld(
        context: Context,
        searchLetter: String,
        limit: Int = 8,
        needRemovePrefix: Boolean = true
    ): MutableList<String> {
        return runBlocking {
            associateLettersOld(context, searchLetter, limit, needRemovePrefix).toMutableList()
        }
    }

    fun getLettersForAssociate(
        context: Context,
        spl: String,
        mode: SPLMode
    ): MutableList<Letter> {
        return runBlocking {
            lettersForAssociate(context, mode, spl)
        }
    }

    fun getLettersWithSplLengthDecreasing(context: Context, spl: String): Letter? {
        return runBlocking {
            lettersWithSplLengthDecreasing(context, spl)
        }
    }

    fun getLettersWithSplLengthDecreasingFor26AndAcronym(
        context: Context,
        spl: String
    ): LetterWithTreeType? {
        return runBlocking {
            // Calls the `Context` extension of the same name.
            context.getLettersWithSplLengthDecreasingFor26AndAcronym(spl)
        }
    }

    fun getLettersWithSplLengthDecreasingFor9(context: Context, spl: String): LetterWithTreeType? {
        return runBlocking {
            context.getLettersWithSplLengthDecreasingFor9(spl)
        }
    }

    fun getOneChineseByPinyinNewLock(
        context: Context,
        spl: String,
        filterPinyin: String,
        mode: SPLMode
    ): MutableList<Letter> {
        return runBlocking {
            context.getOneChineseByPinyinNewLock(mode, spl, filterPinyin)
        }
    }

    fun getOneChineseByPinyinNewLockUseAcronym(
        context: Context,
        spl: String,
        filterPinyin: String
    ): MutableList<Letter> {
        return runBlocking {
            oneChineseByPinyinNewLockUseAcronymQuery(context, spl, filterPinyin)
        }
    }

    fun getSupplementaryLetters(
        context: Context,
        spl: String,
        mode: SPLMode,
        letterLengths: MutableList<Int>
    ): MutableList<Letter> {
        return runBlocking {
            // This call resolves to the overload below, whose parameters are in the order
            // (context, mode, lengths, spl), so it does not recurse.
            getSupplementaryLetters(context, mode, letterLengths, spl).toMutableList()
        }
    }

    fun isExist(context: Context, spl: String, mode: SPLMode): Boolean {
        return runBlocking {
            isExistQuery(context, mode, spl)
        }
    }

    /**
     * `mutableSetOf` keeps insertion order while dropping duplicates. For example, "你好", "你们" and
     * "好" with prefixes ["你"] become "好", "们", "好", so the result is ["好", "们"].
     */
    fun processLettersWithRemovePrefixAndNotEmpty(
        letters: List<Letter>,
        prefixes: List<String>
    ): List<String> {
        val resultSet = mutableSetOf<String>()
        for (letter in letters) {
            val letterRemovedAssociatePrefix = removePrefix(letter.letter, prefixes)
            if (letterRemovedAssociatePrefix.isNotEmpty()) {
                resultSet.add(letterRemovedAssociatePrefix)
            }
        }
        return resultSet.toList()
    }

    /**
     * Writes into each `Letter` instead of returning. A letter whose stripped text is empty keeps
     * whatever `letterRemovedAssociatePrefix` value it already had.
     */
    fun processLettersWithRemovePrefixAndNotEmptyOnLetters(
        letters: List<Letter>,
        prefixes: List<String>
    ) {
        val resultSet = mutableSetOf<String>()
        for (letter in letters) {
            val letterRemovedAssociatePrefix = removePrefix(letter.letter, prefixes)
            if (letterRemovedAssociatePrefix.isNotEmpty()) {
                letter.letterRemovedAssociatePrefix = letterRemovedAssociatePrefix
            }
        }
    }

    fun processLettersWithNotEmpty(letters: List<Letter>): List<String> {
        val resultSet = mutableSetOf<String>()
        for (letter in letters) {
            if (letter.letter.isNotEmpty()) {
                resultSet.add(letter.letter)
            }
        }
        return resultSet.toList()
    }

    /**
     * Copies each non-empty `letter` unchanged into `letterRemovedAssociatePrefix`; entries with
     * an empty `letter` are left as they are.
     */
    fun processLettersWithNotEmptyOnLetters(letters: List<Letter>) {
        for (letter in letters) {
            if (letter.letter.isNotEmpty()) {
                letter.letterRemovedAssociatePrefix = letter.letter
            }
        }
    }

    /**
     * Prefix order decides the result. With prefixes ["ni", "nih"], "nihao" becomes "hao", not
     * "ao". An empty string in the list matches everything, so any later prefixes are never tried.
     */
    fun removePrefix(letter: String, prefixes: List<String>): String {
        var letterRemovedAssociatePrefix = letter
        // Only the first matching prefix is removed
        for (prefix in prefixes) {
            if (letterRemovedAssociatePrefix.startsWith(prefix)) {
                letterRemovedAssociatePrefix = letterRemovedAssociatePrefix.removePrefix(prefix)
                break
            }
        }

        return letterRemovedAssociatePrefix
    }

    /**
     * Queries single-character entries for every leading part of `searchSpl`, longest first. For
     * "abc" it queries "abc", then "ab", then "a", appending each result in that order. An empty
     * `searchSpl` returns an empty list.
     */
    fun getOneChineseByPinyinNewLock(context: Context, mode: SPLMode,searchSpl: String,filterPinyin: String):ArrayList<Letter> = runBlocking {
        withContext(Dispatchers.IO){
            val letterDao = InputMethodDatabase.getInstance(context).getLetterDAO(mode)
            val resultList = ArrayList<Letter>()
            var s = searchSpl
            while (s.isNotEmpty()) {
                // In T9 mode with a non-empty filter, the query uses `getLettersWithLike26`, with
                // `filterPinyin` plus "%" as the pattern.
                if (mode==SPLMode.T9 && filterPinyin.isNotEmpty()){
                    // A null result from the DAO is skipped instead of added.
                    letterDao.getLettersWithLike26(s,filterPinyin + "%",1)?.let { resultList.addAll(it) }
                }else{
                    letterDao.getLettersWithLengthLetter(s,1)?.let { resultList.addAll(it) }
                }
                s = s.dropLast(1)
            }
            resultList
        }
    }

    /**
     * Collects entries of each requested length for every leading part of `spl` longer than one
     * character. It then sorts them by `acronymSpl` length descending, then `freq` descending,
     * then `id` ascending. Entries returned by more than one query appear more than once.
     */
    fun getSupplementaryLetters(context: Context, mode: SPLMode,letterLengths:List<Int>,spl:String=""): List<Letter> = runBlocking {
        withContext(Dispatchers.IO){
            val letterDao = InputMethodDatabase.getInstance(context).getLetterDAO(mode)
            var s = spl
            val list = ArrayList<Letter>()
            // Within each leading part, longer lengths are queried first, but the final sort
            // decides the returned order.
            val newLengthRange = letterLengths.sortedDescending()
            // The loop stops at one character, so a single-character prefix is never queried. An
            // `spl` of length one or less, including the default, yields an empty list. For
            // example, "abcd" with lengths [2, 3] queries "abcd", "abc" and "ab", each at length 3
            // and then length 2.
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

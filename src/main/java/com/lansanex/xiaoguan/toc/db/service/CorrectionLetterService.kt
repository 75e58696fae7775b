/*
 * Answers pinyin-correction queries for an input method by walking the correction rule table row
 * by row through getLetter(index, type) until it returns null. For each rule, it substitutes the
 * rule's keyword into the typed spelling and passes the rewritten spelling to
 * LetterService.getLettersForAssociate. getAllCorrectionLetters runs the capped first pass in
 * getCorrectionLetters. In 26-key mode it falls back to getCorrectionLettersOnSecondTimes, which
 * queries the per-site variants from generateAllReplacements, when the first pass found nothing
 * but at least two rules matched. Every query method blocks its caller with runBlocking while the
 * database work runs on Dispatchers.IO. The two-entry searchCorrectLetterHistory is shared state
 * filled by updateSearchCorrectLetter and read by getLastSearchCorrectLetter.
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object CorrectionLetterService {

    /**
     * The spelling of the last correction shown in full-key mode, read for the next letter typed.
     */
    var lastCorrectLetterPinyin: String = ""

    /**
     * 判断一个字符串中的子字符串替换次数是否为2次
     * @param input 原始字符串
     * @param target 目标子字符串
     * @param replacement 替换后的字符串
     * @return 如果恰好需要替换2次则返回true，否则返回false
     */
    fun replacementCountEqual2(input: String, target: String, replacement: String): Boolean {
        var count = 0
        var currentString = input
        val maxReplacements = 3 // 判断到3次，达到3次直接返回false

        // Each pass searches the already rewritten string, so a replacement that contains the
        // target creates a fresh match. The cap of 3 is what ends the loop in that case. Example:
        // "lianlian" with "ian"→"in" gives "linlian" and then "linlin", so the count is 2 and the
        // result is true. "xian" gives "xin" with a count of 1, so the result is false.
        while (true) {
            val index = currentString.indexOf(target)
            if (index != -1) {
                // 替换第一个子字符串
                currentString = currentString.replaceRange(
                    startIndex = index,
                    endIndex = index + target.length,
                    replacement = replacement
                )
                count++

                // 如果替换次数达到3次，直接返回false
                if (count == maxReplacements) {
                    return false
                }
            } else {
                break
            }
        }

        // 替换次数恰好为2次时返回true
        return count == 2
    }

    /**
     * 确定两个字符串的是否有相同的字符。
     */
    fun haveCommonCharacters(str1: String, str2: String): Boolean {
        // Compares distinct characters only. Example: "ab" and "bc" share 'b', so the result is
        // true. An empty string on either side always gives false.
        val set1 = str1.toSet()
        val set2 = str2.toSet()
        val intersection = set1.intersect(set2)
        return intersection.isNotEmpty()
    }

    /**
     * 计算字符串中所有可能的替换词，包括全部替换和每一处单次替换的结果
     * @param input 原始字符串
     * @param target 目标子字符串
     * @param replacement 替换后的字符串
     * @return 所有可能的替换词列表
     */
    fun generateAllReplacements(input: String, target: String, replacement: String): List<String> {
        val results = mutableListOf<String>()

        // 添加全部替换的结果
        results.add(input.replace(target, replacement))

        // 添加每一处单次替换的结果
        var currentIndex = 0

        // Each single-site variant is built from the original input, not from the previous
        // variant. Example: "anan" with "an"→"ang" yields ["angang", "angan", "anang"]. With only
        // one occurrence, the replace-all and single-site entries are equal, so the list holds
        // duplicates.
        while (true) {
            val index = input.indexOf(target, currentIndex)
            if (index == -1) break

            // 替换当前索引处的子字符串
            val replaced = input.replaceRange(
                startIndex = index,
                endIndex = index + target.length,
                replacement = replacement
            )
            results.add(replaced)

            // 更新索引以处理下一个可能的替换
            currentIndex = index + 1
        }

        Log.d("CorrectionLetterService", "替换查询测试: 所有的替换词是:$results")
        return results
    }

    /**
     * 计算字符串中特定子字符串被反复替换的次数
     * @param input 原始字符串
     * @param target 目标子字符串
     * @param replacement 替换后的字符串（不修改输入值）
     * @return 替换次数
     */
    fun countReplacements(input: String, target: String, replacement: String): Int {
        var count = 0
        var currentString = input

        // If the replacement contains the target, every pass leaves a new match, so the loop would
        // never stop. Int.MAX_VALUE stands in for that unbounded count.
        if (replacement.contains(target) && input.contains(target)) return Int.MAX_VALUE
        // New matches formed by a replacement are counted too. Example: "aab" with "ab"→"b"
        // becomes "ab" and then "b", so the count is 2 although the input had one occurrence.
        while (true) {
            val index = currentString.indexOf(target)
            if (index != -1) {
                currentString = currentString.replaceRange(
                    startIndex = index,
                    endIndex = index + target.length,
                    replacement = replacement
                )
                count++
            } else {
                break
            }
        }

        return count
    }

    /**
     * foundMatchNum counts every rule whose keyword occurs in the spelling, including rules
     * skipped after the query cap.
     */
    data class LettersWithNum(
        val letters: List<Letter>,
        val foundMatchNum: Int
    )

    /**
     * Pairs a typed spelling with the corrected spelling recorded for it.
     */
    data class SearchCorrectLetter(
        val spl: String,
        val correctSpl: String
    )


    /**
     * 先按一次纠偏查询，没有结果且匹配到至少两处纠偏时再按二次纠偏查询，适用于组词查询。
     *
     * @param context 应用程序上下文。
     * @param spl 输入的拼音字符串。
     * @param mode 拼音模式（26键或9键）。
     * @return 匹配到的词组列表。
     */
    fun getAllCorrectionLetters(context: Context, spl: String, mode: SPLMode): List<Letter> {
        val startTime = System.currentTimeMillis()
        val letterList = getCorrectionLetters(context, spl, mode)
        val endTime = System.currentTimeMillis()
        Log.d("CorrectionLetterService", "纠偏getCorrectionLetters耗时：${endTime - startTime}毫秒")

        /**
         * The fallback only runs in 26-key mode. 9-key input always returns the first-pass result,
         * even if it is empty.
         */
        if (letterList.letters.size == 0 && mode == SPLMode.T26 && letterList.foundMatchNum >= 2) {
            val startTime = System.currentTimeMillis()
            val result = getCorrectionLettersOnSecondTimes(context, spl, mode)
            val endTime = System.currentTimeMillis()
            Log.d("CorrectionLetterService", "纠偏getCorrectionLetters耗时2：${endTime - startTime}毫秒")
            return result
        }
        return letterList.letters
    }

    /**
     * 按26键模式进行纠偏查询，适用于组词查询。
     *
     * @param context 应用程序上下文。
     * @param spl 输入的拼音字符串。
     * @return 匹配到的词组列表。
     */
    fun getAllCorrectionLettersAndAcronym26(context: Context, spl: String): List<Letter> {
        val startTime = System.currentTimeMillis()
        // Same first pass as getAllCorrectionLetters with the mode fixed to T26, and no
        // second-pass fallback.
        val letterList = getCorrectionLetters(context, spl, SPLMode.T26)
        val endTime = System.currentTimeMillis()
        Log.d("CorrectionLetterService", "纠偏getCorrectionLetters耗时：${endTime - startTime}毫秒")

        return letterList.letters
    }

    /**
     * 依次取出纠偏规则，对拼音中包含的纠偏词进行替换后做联想查询。
     * 查到的词标记为纠偏结果。
     */
    fun getAllCorrectionLettersAssociate(context: Context, spl: String, mode: SPLMode): List<Letter> {
        val MAX_COUNT = 1
        val MAX_QUERY_TIMES = 9999
        val MAX_TURE_COUNT = 1
        return runBlocking {
            withContext(Dispatchers.IO) {
                val list = ArrayList<Letter>()
                val dao = AppDatabase.getDatabase(context).correctionLetterDao()
                InputMethodDatabase.getInstance(context).getLetterDAO(mode)
                val type = if (mode == SPLMode.T9) correction_Type_9 else correction_Type_26
                var index = 0
                var queryTimes = 0
                while (true) {
                    // Rows are read by consecutive index, so the first missing index ends the
                    // scan.
                    val letter = dao.getLetter(index, type) ?: break
                    if (spl.contains(letter.keyword)) {
                        queryTimes++
                        val replacedSpl = spl.replace(letter.keyword, letter.replace_keyword)
                        val lettersForAssociate = LetterService.getLettersForAssociate(context, replacedSpl, mode)
                        Log.d(
                            "CorrectionLetterService",
                            "纠偏查询测试:纠偏联想查询， 纠偏${letter.keyword}为${letter.replace_keyword},原拼音${spl}变为$replacedSpl,查到了:$lettersForAssociate"
                        )
                        list.addAll(lettersForAssociate)
                        // With MAX_COUNT of 1, the scan stops at the first matching rule whose
                        // query returns anything.
                        if (list.size >= MAX_COUNT) {
                            break
                        }
                    }
                    // queryTimes only grows on matching rules, so non-matching rows never count
                    // toward this cap.
                    if (queryTimes >= MAX_QUERY_TIMES) {
                        break
                    }
                    index++
                }
                // Only the first hit is kept, and its copy is flagged as a correction.
                list.take(MAX_TURE_COUNT).map { it.copy(isCorrection = true) }
            }
        }
    }

    /**
     * 直接用已替换好的拼音做联想查询，查到的词标记为纠偏结果。
     */
    fun getAllCorrectionLettersAssociateDirect(
        context: Context,
        spl: String,
        replacedSPL: String,
        mode: SPLMode
    ): List<Letter> {
        val MAX_TURE_COUNT = 1
        return runBlocking {
            withContext(Dispatchers.IO) {
                // Performs no rule lookup. The single hit is taken from the caller's already
                // replaced spelling.
                LetterService.getLettersForAssociate(context, replacedSPL, mode)
                    .take(MAX_TURE_COUNT)
                    .map { it.copy(isCorrection = true) }
            }
        }
    }

    /**
     * 根据输入的拼音字符串和拼音模式，按纠偏规则替换拼音，并查询数据库以获取匹配的单词列表。
     *
     * @param context 应用程序上下文。
     * @param spl 输入的拼音字符串。
     * @param mode 拼音模式（26键或9键）。
     * @return 匹配到的词组列表及匹配到的纠偏数。
     */
    fun getCorrectionLetters(context: Context, spl: String, mode: SPLMode): LettersWithNum {
        val maxCorrectCount = 2
        val maxPreloadCount = 9999
        val limitSize = 9999
        val timeStart = System.currentTimeMillis()
        return runBlocking {
            withContext(Dispatchers.IO) {
                val letters = ArrayList<Letter>()
                val dao = AppDatabase.getDatabase(context).correctionLetterDao()
                val type = if (mode == SPLMode.T9) correction_Type_9 else correction_Type_26
                var foundMatchNum = 0
                var index = 0
                // At most 9999 rule rows are read. index is advanced before any continue, so
                // skipped rows still count toward that bound.
                while (index < maxPreloadCount) {
                    val correction = dao.getLetter(index, type) ?: break
                    index++
                    if (!spl.contains(correction.keyword)) continue
                    // Counting continues past the cap so the caller can see how many rules
                    // matched. Example: rules matching at rows 3, 7 and 12 are queried for 3 and 7
                    // only, but foundMatchNum ends at 3.
                    foundMatchNum++
                    // 只查询前几处匹配到的纠偏
                    if (foundMatchNum > maxCorrectCount) continue
                    val replacedSpl = spl.replace(correction.keyword, correction.replace_keyword)
                    letters.addAll(LetterService.getLettersForAssociate(context, replacedSpl, mode))
                    // limitSize stops the scan once enough letters are gathered, and take trims
                    // any overshoot from the last batch.
                    if (letters.size >= limitSize) break
                }
                Log.d("CorrectionLetterService", "纠偏查询耗时：${System.currentTimeMillis() - timeStart}毫秒")
                LettersWithNum(letters.take(limitSize), foundMatchNum)
            }
        }
    }

    /**
     * Same scan as getCorrectionLetters, always reading 26-key rules and querying in T26 mode.
     */
    fun getCorrectionLettersAndAcronym26(context: Context, spl: String): LettersWithNum {
        val maxCorrectCount = 2
        val maxPreloadCount = 9999
        val limitSize = 9999
        val timeStart = System.currentTimeMillis()
        return runBlocking {
            withContext(Dispatchers.IO) {
                val letters = ArrayList<Letter>()
                val dao = AppDatabase.getDatabase(context).correctionLetterDao()
                var foundMatchNum = 0
                var index = 0
                while (index < maxPreloadCount) {
                    val correction = dao.getLetter(index, correction_Type_26) ?: break
                    index++
                    if (!spl.contains(correction.keyword)) continue
                    foundMatchNum++
                    // 只查询前几处匹配到的纠偏
                    if (foundMatchNum > maxCorrectCount) continue
                    val replacedSpl = spl.replace(correction.keyword, correction.replace_keyword)
                    letters.addAll(LetterService.getLettersForAssociate(context, replacedSpl, SPLMode.T26))
                    if (letters.size >= limitSize) break
                }
                Log.d("CorrectionLetterService", "纠偏查询耗时：${System.currentTimeMillis() - timeStart}毫秒")
                LettersWithNum(letters.take(limitSize), foundMatchNum)
            }
        }
    }

    /**
     * 二次纠偏查询：对每一处匹配到的纠偏词分别替换后查询。
     */
    fun getCorrectionLettersOnSecondTimes(context: Context, spl: String, mode: SPLMode): List<Letter> {
        return runBlocking {
            withContext(Dispatchers.IO) {
                val result = ArrayList<Letter>()
                val dao = AppDatabase.getDatabase(context).correctionLetterDao()
                val type = if (mode == SPLMode.T9) correction_Type_9 else correction_Type_26
                var index = 0
                // Has no row cap. For every matching rule it queries the replace-all spelling and
                // each single-site variant, so duplicate letters can be appended.
                while (true) {
                    val correction = dao.getLetter(index, type) ?: break
                    index++
                    if (!spl.contains(correction.keyword)) continue
                    for (replacedSpl in generateAllReplacements(spl, correction.keyword, correction.replace_keyword)) {
                        result.addAll(LetterService.getLettersForAssociate(context, replacedSpl, mode))
                    }
                }
                result
            }
        }
    }

    /**
     * 异步版本,勿用!
     */
    @Throws(InterruptedException::class)
    fun getCorrectionLettersnew(
        context: Context,
        spl: String,
        mode: SPLMode,
    ): LettersWithNum {
        // Starting with zero permits makes acquire block until the launched coroutine releases in
        // finally.
        val latch = Semaphore(0)
        var resultLetters: LettersWithNum? = null
        GlobalScope.launch(Dispatchers.IO) {
            try {
                resultLetters = getCorrectionLetters(context, spl, mode)
            } finally {
                // Releasing in finally keeps the caller from blocking forever if the query throws.
                // In that case resultLetters stays null and an empty result is returned.
                latch.release()
            }
        }
        latch.acquire()
        return resultLetters ?: LettersWithNum(emptyList(), 0)

    }

    /**
     * Holds at most two entries, with the older one first.
     */
    private val searchCorrectLetterHistory = ArrayList<SearchCorrectLetter>()

    fun updateSearchCorrectLetter(newSpl: String, newCorrectSpl: String) {
        // Dropping the oldest entry before adding keeps the size at two or less.
        if (searchCorrectLetterHistory.size == 2) {
            Log.d("CorrectionLetterService", "纠偏保存：删除第一个: ${searchCorrectLetterHistory.removeAt(0)}，剩余: $searchCorrectLetterHistory")
        }
        val sl = SearchCorrectLetter(newSpl, newCorrectSpl)
        searchCorrectLetterHistory.add(sl)
        Log.d("CorrectionLetterService", "纠偏保存：添加: $sl，剩余: $searchCorrectLetterHistory")
    }


    @Suppress("unused")
    fun getCurrentSearchCorrectLetter(): SearchCorrectLetter? {
        // Returns the newest entry, or null when nothing is stored.
        return searchCorrectLetterHistory.lastOrNull()
    }


    /**
     * 获取上一次查询的纠偏词。
     * 如果上一次查询的纠偏词不为空，并且当前拼音去掉最后一个字母后等于上一次查询的拼音，则返回上一次查询的纠偏词。
     *
     * @return 上一次查询的纠偏词，如果满足条件；null，如果不满足条件。
     */
    fun getLastSearchCorrectLetter(currentSpl: String): SearchCorrectLetter? {
        val sls = searchCorrectLetterHistory
        Log.d("CorrectionLetterService", "纠偏保存：查询前信息: currentSpl：$currentSpl，剩余: $sls")
        // Two entries are required because the comparison uses the older entry.
        if (sls.size != 2) {
            return null
        }

        val first = sls.first()
        // Example: if the older spelling is "zho" and currentSpl is "zhon", dropping the last
        // letter gives "zho", which matches. Spellings of one letter or fewer never match.
        if (currentSpl.length <= 1 || currentSpl.dropLast(1) != first.spl) {
            return null
        }

        // An empty corrected spelling means no correction was recorded, so nothing is returned.
        if (first.correctSpl.isEmpty()) {
            return null
        }
        Log.d("CorrectionLetterService", "纠偏保存：查询到了信息: $first")
        return first
    }

    /**
     * Runs a plain associate query with no rule substitution, blocking until the IO work finishes.
     */
    fun getLettersContains(context: Context, spl: String, mode: SPLMode): List<Letter> {
        return runBlocking {
            withContext(Dispatchers.IO) {
                LetterService.getLettersForAssociate(context, spl, mode)
            }
        }
    }
}

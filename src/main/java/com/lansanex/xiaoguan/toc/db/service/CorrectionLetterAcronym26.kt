/*
 * Collects acronym-style candidate words for a T26 spelling string by scanning correction rules of
 * type correction_Type_26 one database row at a time. Each rule whose keyword occurs in spl
 * rewrites spl into one or more corrected strings. Each corrected string is passed to
 * ConsonantLetterService.getConsonantLetters. The resulting Letters are copied with isAcronym set,
 * ranked and appended until a limit stops the scan. The collected list is then trimmed, flagged
 * with isCorrection and returned together with the number of rules that matched.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.db.entity.correction_Type_26
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * maxCount stops the scan once enough entries are collected, maxQueryTimes caps how many matching
 * rules are applied, maxOffset caps how many rows are read, and maxTureCount trims the final list.
 * startTime comes from the caller and is used only for the total-time log.
 */
suspend fun getCorrectionLettersAndAcronym26(
    context: Context,
    spl: String,
    maxCount: Int,
    maxQueryTimes: Int,
    maxOffset: Int,
    maxTureCount: Int,
    startTime: Long,
): CorrectionLetterService.LettersWithNum {
    // Taken before withContext, so the delta computed inside the block measures the wait for the
    // IO dispatcher to start running it.
    val measureTime = System.currentTimeMillis()
    // 将所有与 Dispatchers.IO 相关的操作放在 withContext 中，确保上下文切换
    return withContext(Dispatchers.IO) {
        val delta = System.currentTimeMillis() - measureTime
        Log.d("CorrectionLetterService", "上下文切换耗时: $delta 毫秒")

        val correctionLettersList = mutableListOf<Letter>()

        val dbInitStartTime = System.currentTimeMillis()
        // Obtained on the IO dispatcher, so any database setup this call triggers happens off the
        // caller's thread and is what the following log measures.
        val correctionLetterDao = AppDatabase.getDatabase(context).correctionLetterDao()
        val correctionTime0 = System.currentTimeMillis()
        Log.d("CorrectionLetterService", "数据库初始化耗时: ${correctionTime0 - dbInitStartTime} 毫秒")
        // 用于统计总的 correctionLetterDao.getLetter 耗时和调用次数

        var totalGetLetterTime = 0L
        // Row index passed to getLetter; each pass reads exactly one rule at this offset.
        var offset = 0
        // 初始化计数器
        var correctionTimes = 0
        // Because this is a do-while, the body runs at least once even when maxOffset is zero or
        // negative, so the row at offset 0 is always read. The scan label lets the inner
        // replacement loop exit this loop directly.
        scan@ do {
            // 记录 getLetter 开始时间
            val correctionTime1 = System.currentTimeMillis()

            // 调用 getLetter 并尝试获取一个 CorrectionLetter
            val correctionLetter =
                correctionLetterDao.getLetter(offset, correction_Type_26)

            // 记录 getLetter 结束时间
            val correctionTime2 = System.currentTimeMillis()

            // 计算并累加 getLetter 的耗时
            val letterTime = correctionTime2 - correctionTime1
            totalGetLetterTime += letterTime


            // 如果没有更多的记录，跳出循环
            if (correctionLetter == null) {
                Log.d("CorrectionLetterService", "替换查询测试:没查到，耗时: ${System.currentTimeMillis() - correctionTime0}")
                // A null row means no rule exists at this offset, so scanning ends without
                // counting it toward correctionTimes.
                break
            }

            val mapTime = System.currentTimeMillis()

            // 检查 spl 是否包含 keyword
            if (spl.contains(correctionLetter.keyword)) {
                // 增加计数器
                correctionTimes += 1

                val mapTime2 = System.currentTimeMillis()
                Log.d(
                    "CorrectionLetterService", "替换查询测试:contains耗时: ${mapTime2 - mapTime}"
                )
                // When replacementCountEqual2 returns true, several candidate strings from
                // generateAllReplacements are each queried in turn. Otherwise a single global
                // replace is used.
                if (CorrectionLetterService.replacementCountEqual2(
                        spl, correctionLetter.keyword, correctionLetter.replace_keyword
                    )
                ) {
                    val mapTimeStart = System.currentTimeMillis()
                    Log.d(
                        "CorrectionLetterService", "替换查询测试:replacementCountEqual2耗时: ${mapTimeStart - mapTime2}"
                    )
                    val allReplacements = CorrectionLetterService.generateAllReplacements(
                        spl, correctionLetter.keyword, correctionLetter.replace_keyword
                    )
                    val mapTime3 = System.currentTimeMillis()
                    Log.d(
                        "CorrectionLetterService", "替换查询测试:generateAllReplacements耗时: ${mapTime3 - mapTimeStart}"
                    )

                    for (replacedSpl in allReplacements) {
                        Log.d(
                            "CorrectionLetterService",
                            "替换后, 替换结束${correctionLetter.keyword}为${correctionLetter.replace_keyword},原拼音${spl}变为${replacedSpl},开始首字母查询。"
                        )
                        val firstConsonantCorrectionLettersList0 =
                            ConsonantLetterService.getConsonantLetters(
                                context, replacedSpl, SPLMode.T26
                            )

                        // Setting isAcronym on a data-class copy leaves the Letters returned by
                        // getConsonantLetters unmodified. The copies are then ordered by freq
                        // descending with ties broken by ascending id, e.g. (freq 5, id 9), (5,
                        // 3), (7, 1) becomes (7, 1), (5, 3), (5, 9).
                        val firstConsonantCorrectionLettersList =
                            firstConsonantCorrectionLettersList0.map {
                                val newItem = it.copy()
                                newItem.isAcronym = true
                                newItem
                            }

                        // 手动实现二次排序逻辑
                        val firstConsonantCorrectionSortedList =
                            firstConsonantCorrectionLettersList.sortedWith(compareByDescending<Letter> { it.freq }.thenBy { it.id })
                        Log.d(
                            "CorrectionLetterService",
                            "替换后。耗时:${letterTime}, 替换结束${correctionLetter.keyword}为${correctionLetter.replace_keyword},原拼音${spl}变为${replacedSpl},查到了:${firstConsonantCorrectionSortedList}"
                        )
                        // 将排序后的结果加入到结果列表中
                        correctionLettersList += firstConsonantCorrectionSortedList

                        // 如果结果列表大小达到 maxCount，不再处理其余替换结果
                        if (correctionLettersList.size >= maxCount) {
                            // This break leaves both the loop over replacements and the outer scan.
                            break@scan
                        }
                    }
                } else {
                    // Replaces every occurrence of the keyword at once, e.g. spl "abab" with
                    // keyword "a" and replace_keyword "c" becomes "cbcb".
                    val replacedSpl = spl.replace(correctionLetter.keyword, correctionLetter.replace_keyword)
                    Log.d(
                        "CorrectionLetterService",
                        "替换后, 替换结束${correctionLetter.keyword}为${correctionLetter.replace_keyword},原拼音${spl}变为${replacedSpl},开始首字母查询。"
                    )
                    val firstConsonantCorrectionLettersList0 =
                        ConsonantLetterService.getConsonantLetters(
                            context, replacedSpl, SPLMode.T26
                        )

                    val firstConsonantCorrectionLettersList =
                        firstConsonantCorrectionLettersList0.map {
                            val newItem = it.copy()
                            newItem.isAcronym = true
                            newItem
                        }

                    // 手动实现二次排序逻辑
                    val firstConsonantCorrectionSortedList =
                        firstConsonantCorrectionLettersList.sortedWith(compareByDescending<Letter> { it.freq }.thenBy { it.id })
                    Log.d(
                        "CorrectionLetterService",
                        "替换后。耗时:${letterTime}, 替换结束${correctionLetter.keyword}为${correctionLetter.replace_keyword},原拼音${spl}变为${replacedSpl},查到了:${firstConsonantCorrectionSortedList}"
                    )
                    // 将排序后的结果加入到结果列表中
                    correctionLettersList += firstConsonantCorrectionSortedList

                    // 如果结果列表大小达到 maxCount，提前退出
                    if (correctionLettersList.size >= maxCount) {
                        // There is no inner loop in this branch, so this plain break leaves the
                        // do-while. Each sorted batch is appended whole before the check, so the
                        // list can exceed maxCount.
                        break
                    }
                }
            }

            // 如果 correctionTimes 达到上限，跳出循环
            if (correctionTimes >= maxQueryTimes) {
                // Checked only after the current row is fully processed, so with maxQueryTimes 2
                // the second matching rule still contributes its results before the scan stops.
                // Non-matching rows never advance correctionTimes.
                break
            }

            // 更新 offset
            offset++
        } while (offset < maxOffset)


        val correctionTime3 = System.currentTimeMillis()

        Log.d(
            "CorrectionLetterService",
            "替换查询测试:循环耗时:${correctionTime3 - correctionTime0}," + "获取纠偏词库耗时：${totalGetLetterTime}毫秒，总共获取次数:${offset}"
        )

        // 对 correctionLettersList 应用 take(maxTureCount)，并将结果标记为模糊
        val correctionLettersList0 = correctionLettersList.take(maxTureCount)
        // Trims to maxTureCount and marks each entry as a correction on a fresh copy. For example,
        // batches of 3 and 4 with maxCount 5 give 7 entries, and a maxTureCount of 6 returns the
        // first 6.
        val correctionLettersList2 = correctionLettersList0.map {
            it.copy(isCorrection = true)
        }


        Log.d("CorrectionLetterService", "替换查询测试:获取个数：耗时:${System.currentTimeMillis() - correctionTime3}")


        Log.d(
            "CorrectionLetterService", "整个函数getCorrectionLetters耗时: ${System.currentTimeMillis() - startTime} 毫秒"
        )

        // The returned count is the number of rules whose keyword matched spl, not the size of the
        // returned list.
        CorrectionLetterService.LettersWithNum(correctionLettersList2, correctionTimes)
    }
}

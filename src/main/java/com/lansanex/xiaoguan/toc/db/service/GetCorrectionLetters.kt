/*
 * Builds corrected candidates for a spelling by scanning the correction-rule table one row at a
 * time, with the row's type chosen by input mode. For each rule whose keyword occurs in spl, the
 * code rewrites spl and queries the mode's letter table with the result. The scan ends when the
 * table runs out, after maxTimes matching rules, after theMaxOffset rows, or when the
 * single-rewrite branch reaches maxCount words. The first maxTureCount words come back flagged
 * isCorrection, together with the number of matching rules. All work runs on the IO dispatcher
 * while the calling thread blocks in runBlocking.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * startTime comes from the caller, so the final log measures from the caller's start, not from
 * entry here; maxCount limits gathering, while maxTureCount limits what is returned.
 */
private fun getCorrectionLetters(
    context: Context,
    mode: SPLMode,
    spl: String,
    maxCount: Int,
    maxTimes: Int,
    theMaxOffset: Int,
    maxTureCount: Int,
    startTime: Long
): CorrectionLetterService.LettersWithNum = runBlocking {
    // 记录切换到IO线程前的时间，用于统计上下文切换耗时
    val runBlockingStartTime = System.currentTimeMillis()
    withContext(Dispatchers.IO) {
        Log.d("CorrectionLetterService", "上下文切换耗时: ${System.currentTimeMillis() - runBlockingStartTime} 毫秒")
        val itemList2 = mutableListOf<Letter>()
        val correctionSPLCount: Int
        val db_initBeginTime = System.currentTimeMillis()
        val db = AppDatabase.getDatabase(context)
        val correctionLetterDao = db.correctionLetterDao()
        val inputMethodDatabase = InputMethodDatabase.getInstance(context)
        val letterDao = inputMethodDatabase.getLetterDAO(mode)

        // T9 reads correction_Type_9 rules; every other mode reads correction_Type_26 rules.
        val correctionSPLForQuery = if (mode == SPLMode.T9) correction_Type_9 else correction_Type_26
        val dbInitEndTime = System.currentTimeMillis()
        Log.d("CorrectionLetterService", "数据库初始化耗时: ${dbInitEndTime - db_initBeginTime} 毫秒")
        var i = 0
        var fetchCorrectionTimes = 0
        var totalQueryTime = 0L
        while (true) {
            val queryTime_flag = System.currentTimeMillis()
            // There is one DAO call per rule, with i as the position; a null result means no more
            // rules and ends the scan.
            val correctionLetter = correctionLetterDao.getLetter(i, correctionSPLForQuery)
            totalQueryTime += System.currentTimeMillis() - queryTime_flag

            if (correctionLetter == null) {
                Log.d("CorrectionLetterService", "替换查询测试:没查到，耗时: ${System.currentTimeMillis() - dbInitEndTime}")
                break
            }


            val containsTime_flag = System.currentTimeMillis()
            // This is a plain substring test. Rows that fail it still count toward theMaxOffset
            // but not toward maxTimes.
            if (spl.contains(correctionLetter.keyword)) {
                fetchCorrectionTimes++
                val containsTime2_flag = System.currentTimeMillis()
                Log.d("CorrectionLetterService", "替换查询测试:contains耗时: ${containsTime2_flag - containsTime_flag}")
                val keyword = correctionLetter.keyword
                val altword = correctionLetter.replace_keyword


                // 替换次数相等时，生成所有替换组合并逐个查询
                if (CorrectionLetterService.replacementCountEqual2(spl, keyword, altword)) {
                    // 先记录进入此分支前的时间点
                    val branchStartTime = System.currentTimeMillis()
                    Log.d("CorrectionLetterService", "替换查询测试:replacementCountEqual2耗时: ${branchStartTime - containsTime2_flag}")
                    // 获取所有替换后的拼音组合
                    val allCounts = CorrectionLetterService.generateAllReplacements(spl, keyword, altword)
                    Log.d("CorrectionLetterService", "替换查询测试:generateAllReplacements耗时: ${System.currentTimeMillis() - branchStartTime}")
                    // 遍历每个替换组合
                    for (replacementSPL in allCounts) {
                        val queryStartTime = System.currentTimeMillis() // 记录查询开始时间
                        // 执行查询（根据replacementSPL获取词条）
                        val letters = letterDao.getLettersForCorrection(replacementSPL)
                        val queryEndTime = System.currentTimeMillis()   // 记录查询结束时间
                        val timeCost = queryEndTime - queryStartTime   // 计算单次查询耗时

                        // 打印耗时和替换结果
                        Log.d("CorrectionLetterService", "替换查询测试2:耗时:${timeCost}, 替换结束${keyword}为$altword,原拼音$spl"+"变为$replacementSPL,查到了:$letters")
                        // This break leaves only the for loop over combinations. The while loop
                        // then goes on to the next rule, so more words can still be added after
                        // maxCount is reached.
                        itemList2.addAll(letters)
                        if (itemList2.size >= maxCount) {
                            break
                        }
                    }
                } else {
                    // 获取替换后的拼音
                    val replaceTime_flag = System.currentTimeMillis()
                    // String.replace rewrites every occurrence: spl "zizi" with keyword "zi" and
                    // altword "zhi" becomes "zhizhi".
                    val replacedSPL = spl.replace(keyword, altword)
                    val replaceTime2_flag = System.currentTimeMillis()
                    Log.d("CorrectionLetterService", "替换查询测试:replace耗时: ${replaceTime2_flag - replaceTime_flag}")

                    val letters = letterDao.getLettersForCorrection(replacedSPL)
                    val associate_endTime = System.currentTimeMillis()
                    val timeCost = associate_endTime - replaceTime2_flag   // 计算单次查询耗时
                    // 打印耗时和替换结果
                    Log.d("CorrectionLetterService", "替换查询测试:耗时:${timeCost}, 替换结束${keyword}为$altword,原拼音$spl"+"变为$replacedSPL,查到了:$letters")
                    // 添加词条
                    itemList2.addAll(letters)
                    // Here break ends the whole rule scan, not just this rule.
                    if (itemList2.size >= maxCount) {
                        break

                    }
                }
            }
            // This check runs after every row, so with maxTimes 2 the scan stops right after the
            // second matching rule. With maxTimes 0 it stops after the first row.
            if (fetchCorrectionTimes >= maxTimes) {
                break
            }
            // Because i is incremented before the check, theMaxOffset 5 scans rows 0 to 4, and a
            // value of 1 or less scans only row 0.
            i++
            if (i >= theMaxOffset) {
                break
            }
        }
        val loop_endTime = System.currentTimeMillis()
        Log.d("CorrectionLetterService", "替换查询测试:循环耗时:${loop_endTime - dbInitEndTime},获取纠偏词库耗时：${totalQueryTime}毫秒，总共获取次数:$i")

        // 只取前maxTureCount个词，并标记为纠偏词
        val theTrueCorrespondLetters = itemList2.take(maxTureCount).map { letter ->
            letter.copy(isCorrection = true)
        }
        Log.d("CorrectionLetterService", "替换查询测试:获取个数：耗时:${System.currentTimeMillis() - loop_endTime}")
        // The count returned is matching rules, not words found.
        correctionSPLCount = fetchCorrectionTimes

        val endTime = System.currentTimeMillis()
        val elapsedTime = endTime - startTime  // 计算总调用时间
        Log.d("CorrectionLetterService", "整个函数getCorrectionLetters耗时: ${elapsedTime} 毫秒")

        return@withContext CorrectionLetterService.LettersWithNum(theTrueCorrespondLetters, correctionSPLCount)
    }
}

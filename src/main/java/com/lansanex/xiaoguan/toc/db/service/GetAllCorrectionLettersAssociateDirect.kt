/*
 * Looks up association candidates for an already rewritten spelling, replacedSPL, on the IO
 * dispatcher while the caller blocks. It keeps at most maxTureCount of them, each copied with
 * isCorrection set; spl is used only in the log.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

private fun getAllCorrectionLettersAssociateDirect(
    context: Context,
    replacedSPL: String,
    mode: SPLMode,
    spl: String,
     maxTureCount: Int
): List<Letter> = runBlocking {
    withContext(Dispatchers.IO) {
        val letterAssociate = LetterService.getLettersForAssociate(
            context, replacedSPL, mode
        )
        Log.d("CorrectionLetterService", "纠偏查询测试:纠偏联想查询2,原拼音${spl}变为${replacedSPL},查到了:$letterAssociate")

        // 只取前maxTureCount个词，并标记为纠偏词
        val correctionLetterList = letterAssociate.take(maxTureCount).map { letter ->
            letter.copy(isCorrection = true)
        }
        return@withContext correctionLetterList
    }
}

package com.lansanex.xiaoguan.toc

import android.database.SQLException
import android.util.Log
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.LetterOperateType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateLetterWrapper
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setLastUpdateTime
import com.lansanex.xiaoguan.toc.utils.toSecond
import java.time.LocalDateTime

/**
 * Applies one page of cloud lexicon changes, then either requests the next page or stores the sync
 * time once the final, shorter page arrives. Entries are handled one at a time, in array order.
 */
fun applyCloudLexiconUpdate(
    yiBoInputMethodService: YiBoInputMethodService,
    result: Array<UpdateLetterWrapper>,
    limit: Int,
    currentPage: Int,
    lastUpdateTime: Long
) {
    val database = InputMethodDatabase.getInstance(yiBoInputMethodService.applicationContext)
    val letterDao =
        database.letterDao()
    for (updateLetterWrapper in result) {
        // Entries with a null type are skipped without a log line.
        if (updateLetterWrapper.type != null) {
            try {
                when (updateLetterWrapper.type) {
                    LetterOperateType.CREATE -> {
                        val letterToInsert = Letter(
                            id = updateLetterWrapper.data.id,
                            pinyin = updateLetterWrapper.data.pinyin,
                            name = updateLetterWrapper.data.name,
                            nine_pinyin = updateLetterWrapper.data.nine_pinyin,
                            first_letter = updateLetterWrapper.data.first_letter,
                            frequency = updateLetterWrapper.data.frequency,
                            nineFirst = updateLetterWrapper.data.nineFirst
                        )
                        // A CREATE is inserted only when no row has the same (pinyin, name) pair.
                        // Otherwise it is logged and dropped, not merged.
                        val lettersWithSameNamePinyin = letterDao.getLetters(
                            updateLetterWrapper.data.pinyin,
                            updateLetterWrapper.data.name
                        )
                        if (lettersWithSameNamePinyin.isEmpty()) {
                            letterDao.insert(letterToInsert)
                            Log.d(
                                "YiBoInputMethodService",
                                "词库更新:插入了：$letterToInsert"
                            )
                        } else {
                            // 找到了相同的pinyin+name的记录
                            Log.d(
                                "YiBoInputMethodService",
                                "词库更新:不满足唯一，插入失败：$letterToInsert"
                            )
                        }
                    }

                    LetterOperateType.UPDATE -> {
                        // Create a Letter object for consistent logging and prepared for update
                        val letterToUpdateSnapshot = Letter(
                            id = updateLetterWrapper.data.id,
                            pinyin = updateLetterWrapper.data.pinyin,
                            name = updateLetterWrapper.data.name,
                            nine_pinyin = updateLetterWrapper.data.nine_pinyin,
                            first_letter = updateLetterWrapper.data.first_letter,
                            frequency = updateLetterWrapper.data.frequency,
                            nineFirst = updateLetterWrapper.data.nineFirst,
                        )

                        val lettersWithSameNamePinyinForUpdate = letterDao.getLetters(
                            updateLetterWrapper.data.pinyin,
                            updateLetterWrapper.data.name
                        )

                        // 更新操作的唯一性定义：
                        // - 要么找不到相同 (pinyin, name) 的记录；
                        // - 要么找到的记录数为1，并且这个记录的 id 等于要更新的 id。
                        val existingIds = lettersWithSameNamePinyinForUpdate.map { it.id }

                        // An UPDATE may keep its own pair but not take another row's. Example: row
                        // 5 holds ("ni", "你"). An update for id 5 with that pair passes, but an
                        // update for id 7 with the same pair is skipped.
                        if (lettersWithSameNamePinyinForUpdate.isEmpty() || (lettersWithSameNamePinyinForUpdate.size == 1 && existingIds.contains(
                                updateLetterWrapper.data.id
                            ))) {
                            // 唯一性检查通过
                            letterDao.update(letterToUpdateSnapshot)
                            Log.d(
                                "YiBoInputMethodService",
                                "词库更新:更新了：$letterToUpdateSnapshot" // Log the Letter snapshot
                            )
                        } else {
                            // 找到了不是当前 data.id 的、具有相同 namePinyin 的记录
                            Log.d(
                                "YiBoInputMethodService",
                                "词库更新:不满足唯一，更新失败：$letterToUpdateSnapshot" // Log the Letter snapshot
                            )
                        }
                    }

                    LetterOperateType.DELETE -> {
                        // Deleting an id that is not stored only logs; it never throws.
                        val letterExisting = letterDao.getLetter(updateLetterWrapper.data.id)
                        if (letterExisting != null) {
                            letterDao.deleteById(updateLetterWrapper.data.id)
                            Log.d(
                                "YiBoInputMethodService",
                                "词库更新:删除了：${updateLetterWrapper.data.id}"
                            )
                        } else {
                            Log.d(
                                "YiBoInputMethodService",
                                "词库更新:不满足唯一，删除失败：${updateLetterWrapper.data}"
                            )
                        }
                    }

                    else -> {
                        // Other operation types are ignored.
                    }
                }
            } catch (e: SQLException) {
                // Only SQLException is caught here, so one failing entry does not stop the rest of
                // the page. Other exceptions propagate.
                Log.e("YiBoInputMethodService", "词库更新错误:${e.localizedMessage}")
            }
        }
    }
    // --- Recursive call for pagination ---
    if (result.size == limit) {
        // If the number of results equals the limit, there might be more entries to fetch.
        Log.d("YiBoInputMethodService", "词库更新,开始第:${currentPage + 1}次请求，请求时间是:$lastUpdateTime")
        // A full page may have more behind it. The same lastUpdateTime is passed on, and nothing
        // is saved until a short page ends the chain. Example: with limit 100, pages of 100 and
        // then 40 rows make two calls.
        yiBoInputMethodService.updateCloudLexicon(
            lastUpdateTime, // Pass along the same lastUpdateTime
            currentPage + 1, // Increment the page number for the next request
            limit // Pass along the same limit
        )
    } else {
        // The result set is smaller than the limit, indicating it's the end.
        // Now, update the SharedPreferences with the maximum createTime from the current set of wrapper data.
        var maxCreateTimeInResult: UpdateLetterWrapper? = null

        // The maximum is taken from this last page only, not from earlier full pages. If the total
        // is an exact multiple of limit, this page is empty and the current time is used instead.
        if (result.isNotEmpty()) {
            // Start with the first element for the initial comparison
            maxCreateTimeInResult = result.first()

            // Iterate through the rest of the elements (if any)
            // .drop(1) skips the first element, which we've already assigned
            for (update in result.drop(1)) {
                // If the current 'update' has a create_time greater than our current max,
                // then it becomes the new maxCreateTimeInResult
                if (maxCreateTimeInResult!!.create_time < update.create_time) {
                    maxCreateTimeInResult = update
                }
            }
        }

        // Determine the timestamp for this sync operation
        val effectiveUpdateTimeSecond: Long = maxCreateTimeInResult?.create_time
            ?: LocalDateTime.now().toSecond() // Current time in seconds if no data in last response

        // Update SharedPreferences with this new "last update" time
        val sharedPreferences = yiBoInputMethodService.applicationContext.getSharedPrefs()
        // This is written only at the end of the chain, so a full page never moves the stored time
        // forward.
        sharedPreferences.setLastUpdateTime(effectiveUpdateTimeSecond)
    }
}

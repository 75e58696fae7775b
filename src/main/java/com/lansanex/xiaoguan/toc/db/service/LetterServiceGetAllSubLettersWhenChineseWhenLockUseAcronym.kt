/*
 * Runs getAllSubLettersWhenChineseWhenLockUseAcronymInner on the IO dispatcher, so the calling
 * coroutine suspends rather than blocking while the lookup runs.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.entity.Letter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAllSubLettersWhenChineseWhenLockUseAcronym(context: Context, searchSpl: String, filterPinyin: String): ArrayList<Letter> {
    return withContext(Dispatchers.IO) {
        getAllSubLettersWhenChineseWhenLockUseAcronymInner(context, searchSpl, filterPinyin)
    }
}

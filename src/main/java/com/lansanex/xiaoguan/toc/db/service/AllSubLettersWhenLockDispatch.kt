/*
 * Runs the locked-input letter query on Dispatchers.IO, not the database dispatcher used by the
 * Chinese lookup, and returns its list to the suspended caller.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context

import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun allSubLettersWhenLock(context: Context,mode:SPLMode,searchSpl:String,filterPinyin:String?): java.util.ArrayList<Letter> {
    return  withContext(Dispatchers.IO) {
        allSubLettersWhenLockQuery(context,mode,searchSpl,filterPinyin)
    }
}

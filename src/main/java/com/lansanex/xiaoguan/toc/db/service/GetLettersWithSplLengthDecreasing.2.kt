package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.entity.Letter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the lookup onto the IO dispatcher so the caller's thread never waits on it.
 */
internal suspend fun Context.getLettersWithSplLengthDecreasing(spl: String): Letter? =
    withContext(Dispatchers.IO) {
        findLetterWithSplLengthDecreasing(spl)
    }

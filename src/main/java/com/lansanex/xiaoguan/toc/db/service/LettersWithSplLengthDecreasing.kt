package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Same lookup as the query function, run on Dispatchers.IO for the blocking database call.
 */
suspend fun lettersWithSplLengthDecreasing(
    context: Context,
    spl: String
) = withContext(Dispatchers.IO) {
    lettersWithSplLengthDecreasingQuery(context, spl)
}

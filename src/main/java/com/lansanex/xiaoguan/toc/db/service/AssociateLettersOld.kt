/*
 * Runs associateLettersOldQuery on the IO dispatcher, so a coroutine caller can get associated
 * letters without blocking its own thread.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun associateLettersOld(
    context: Context,
    searchLetter: String,
    limit: Int,
    needRemovePrefix: Boolean
) = withContext(Dispatchers.IO) {
    associateLettersOldQuery(context, searchLetter, limit, needRemovePrefix)
}

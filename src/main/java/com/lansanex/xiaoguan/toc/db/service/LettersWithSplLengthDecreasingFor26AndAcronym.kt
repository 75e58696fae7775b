package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on Dispatchers.IO. The caller's ref is shortened in place as prefixes miss.
 */
suspend fun lettersWithSplLengthDecreasingFor26AndAcronym(
    context: Context,
    searchSpl: Ref.ObjectRef<String>
) = withContext(Dispatchers.IO) {
    lettersWithSplLengthDecreasingFor26AndAcronymQuery(context, searchSpl)
}

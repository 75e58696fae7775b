/*
 * Moves lettersForAssociateQuery onto the IO dispatcher, passing mode, which picks the letter DAO,
 * and spl unchanged, and returning its list.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun lettersForAssociate(
    context: Context,
    mode: SPLMode,
    spl: String
) = withContext(Dispatchers.IO) {
    lettersForAssociateQuery(context, mode, spl)
}

/*
 * Asks the mode's DAO whether spl exists, running the lookup on the IO dispatcher.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.utils.SPLMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isExistQuery(context: Context, mode: SPLMode, spl: String): Boolean = withContext(Dispatchers.IO) {
    val letterDao = InputMethodDatabase.getInstance(context).getLetterDAO(mode)
    // The DAO's answer is returned unchanged.
    return@withContext  letterDao.isExist(spl)
}

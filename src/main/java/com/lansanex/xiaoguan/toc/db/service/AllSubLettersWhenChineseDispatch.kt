/*
 * Moves the exact-and-associate letter lookup onto InputMethodDatabase.dbDispatcher, so the
 * suspending caller waits while the query runs there and then gets the list back.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context

import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

import kotlinx.coroutines.withContext

internal suspend fun allSubLettersWhenChinese(context: Context,mode:SPLMode,spl:String): List<Letter> {
    return withContext(InputMethodDatabase.dbDispatcher){
        allSubLettersWhenChineseQuery(context,mode,spl)
    }
}

/*
 * Looks up letters for a pinyin string in the DAO picked by mode. For T26 or T9, when the exact
 * lookup finds nothing, it falls back to a range query for longer associate entries. Whether each
 * string had hits is written to CanSearchAccess.last26 or last9, and the check on the one-shorter
 * prefix reads that record, so lookups made as a string is typed letter by letter let later calls
 * skip associate queries.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log

import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.dao.LetterDAO
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.utils.SPLMode

internal suspend fun allSubLettersWhenChineseQuery(context: Context,mode:SPLMode,spl:String):List<Letter> {
    val letterDAO: LetterDAO = InputMethodDatabase.getInstance(context).getLetterDAO(mode)
    val time1: Long = System.currentTimeMillis()
    var associateLetters:List<Letter> = emptyList()
    val time2: Long = System.currentTimeMillis()
    var list = if (mode == SPLMode.T26) {
        //用整体作为入参去查询,就是一下查询全面的字表
        val list = letterDAO.getLetters(spl)
        Log.d("词库debug: ", "首次查询——精确词耗时:${(time2 - time1)}毫秒。26模式，拼音：$spl" + "个数：" + list.size + ",内容：" + list)
        // Records whether this exact string had hits, for the prefix check made on the next longer
        // input.
        CanSearchAccess.last26.put(spl, list.size > 0)
        list
    } else if (mode == SPLMode.T9) {
        val list = letterDAO.getLetters(spl)
        Log.d("词库debug: ", "首次查询——精确词耗时:${(time2 - time1)}毫秒。9模式，拼音：$spl" + "个数：" + list.size + ",内容：" + list)
        CanSearchAccess.last9.put(spl, list.size > 0)
        list
    } else {
        val list = letterDAO.getLetters(spl, 20)
        Log.d("词库debug: ", "首次查询——精确词耗时:" + (time2 - time1) + "毫秒。" + "${mode}模式，拼音：$spl" + "个数：" + list.size + ",内容：" + list)
        list
    }




    if (list.size == 0) {
        //只有9键或26键模式，且查不到，才去查联想词
        if ((mode == SPLMode.T26 || mode == SPLMode.T9) && (spl.length >= 2)) {
            // For spl zhon this asks CanSearchAccess about zho; if refused, control falls through
            // and the empty list is returned.
            if (CanSearchAccess.can(spl.dropLast(1), mode)) {
                val time21: Long = System.currentTimeMillis()
                // For spl zh the bounds passed are zha and zhz, with lengths 2 to 5 and at most 10
                // rows.
                val first = spl + "a"
                val last = spl + "z"//加26个字母不会影响a到z的范围
                val minLength = spl.length  //最小长度
                val maxLength = spl.length + 3//最大长度
                val limit = 10 //限制条数

                associateLetters = letterDAO.getAssociateLetters(first, last, minLength, maxLength, limit)
                associateLetters.forEach {
                    it.isAssociate = true
                }

                val time22: Long = System.currentTimeMillis()

                Log.d(
                    "词库debug: ",
                    "首次查询——关联词耗时:" + (time22 - time21) + "毫秒。" + "个数：" + associateLetters.size + ",内容：" + associateLetters
                )
                if (mode == SPLMode.T26) {
                    // Overwrites the record from the exact lookup with the combined result.
                    CanSearchAccess.last26.put(spl, (list + associateLetters).size > 0)
                } else if (mode == SPLMode.T9) {
                    CanSearchAccess.last9.put(spl, (list + associateLetters).size > 0)
                }

                return list + associateLetters
            }

        }
    }
    // Also logged on the path where exact hits were found.
    Log.d("词库debug: ", "首次查询——关联词-- 不满足查询联想词条件")

    return list
}

/*
 * Extension functions that build Letter searches with one LIKE condition per filter, binding every
 * value as a ? argument and running them through getLettersWithCustomFilter. Results keep only
 * freq above 190, capped at 20, highest first. The LetterDAO1_9 version can add an endPinyin
 * suffix condition and, if that finds nothing, retries without it.
 */
package com.lansanex.xiaoguan.toc.db.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.lansanex.xiaoguan.toc.db.entity.Letter

/**
 * Each filter adds AND spl LIKE ? wrapped as %filter%, matching anywhere in spl. For example,
 * filters [a, b] give args [spl, %a%, %b%].
 */
fun LetterDAO1.getLettersWithMultipleLike(spl: String, filters: List<String>, endPinyin: String?): List<Letter> {
    var sql = StringBuilder("SELECT * FROM Letter WHERE acronymSpl = ? ")
    val args = mutableListOf(spl)

    for (filter in filters) {
        sql.append("AND spl LIKE ? ")
        args.add("%$filter%")
    }
    sql.append("AND freq > 190 ORDER BY freq DESC limit 20")
    var query = SimpleSQLiteQuery(sql.toString(), args.toTypedArray())
    return getLettersWithCustomFilter(query)
}


fun LetterDAO1_9.getLettersWithMultipleLike(spl: String, filters: List<String>, endPinyin: String?): List<Letter> {
    var sql = StringBuilder("SELECT * FROM Letter WHERE nineFirst = ? ")
    val args = mutableListOf(spl)

    for (filter in filters) {
        sql.append("AND numSpl LIKE ? ")
        args.add("%$filter%")
    }
    // The pattern has a leading % only, so numSpl must end with endPinyin.
    if (endPinyin.isNullOrEmpty().not()) { // 如果有结束字符串
        sql.append("AND numSpl LIKE ? ")
        args.add("%${endPinyin}")
    }

    sql.append("AND freq > 190 ORDER BY freq DESC limit 20")
    var query = SimpleSQLiteQuery(sql.toString(), args.toTypedArray())
    var rst = getLettersWithCustomFilter(query)
    // An empty result triggers a rebuild of the same query without the endPinyin condition, so a
    // suffix that matches nothing falls back to the substring filters alone.
    return  if (rst.size >0) {
        rst
    }else{
        sql = StringBuilder("SELECT * FROM Letter WHERE nineFirst = ? ")
        val lists = mutableListOf(spl)

        for (filter in filters) {
            sql.append("AND numSpl LIKE ? ")
            lists.add("%$filter%")
        }
        sql.append("AND freq > 190 ORDER BY freq DESC limit 20")
        query = SimpleSQLiteQuery(sql.toString(), lists.toTypedArray())
        getLettersWithCustomFilter(query)
    }
}

/*
 * Helpers for candidate lists: a bracket-pair check, removing and matching Letter items by their
 * letter or spelling code, and a union that keeps order.
 */
@file:JvmName("ArrayUtilsKt")

package com.lansanex.xiaoguan.toc.utils

import com.lansanex.xiaoguan.toc.db.entity.Letter

fun containsTowMiddleSymbol(key: String): Boolean {
    val pairs = listOf(
        "“”", "‘’", "《》", "{}",
        "【】", "[]", "（）", "()",
        "『』", "「」", "〖〗"
    )
    // Matches only a whole pair, so "()" is true while "(" or "(x)" is false.
    return pairs.contains(key)
}

// 去掉数组b包含有数组a的元素
fun deleteDuplicateElements(a: List<Letter>, b: MutableList<Letter>): List<Letter> {
    // Removes items from b in place and returns that same list. An empty a leaves b unchanged.
    val iterator = b.iterator()
    while (iterator.hasNext()) {
        val bItem = iterator.next()
        for (aItem in a) {
            if (aItem.letter == bItem.letter) {
                iterator.remove()
                break
            }
        }
    }
    return b
}

/**
 * 根据spl获取匹配到的字母。
 * @param letters 字母列表，已经排序
 * @param spl 拼音码
 * @param mode 模式，T9 按 numSpl 匹配，否则按 spl 匹配
 * @return 从列表开头起连续匹配到的字母
 */
fun matchLetters(letters: List<Letter>, spl: String, mode: SPLMode): List<Letter> {
    val matchedLetter = mutableListOf<Letter>()
    for(letter in letters){
        val lSpl = if(mode == SPLMode.T9)letter.numSpl else letter.spl
        if(lSpl == spl){
             matchedLetter.add(letter)
        } else {
            // Only a leading run counts. With spl codes a,a,b,a and spl "a", the result is the
            // first two letters.
            break
        }
    }

    return matchedLetter
}

/** 返回两个列表的并集，保持原有顺序*/
fun <T> unionArray(aList: List<T>, bList: List<T>): List<T> {
    // 使用 HashSet 来快速判断元素是否存在
    val resultSet = HashSet<T>()
    val resultList = ArrayList<T>()

    // 添加列表a中的元素
    resultList.addAll(aList)
    resultSet.addAll(aList)

    // 添加列表b中的元素
    for (b in bList) {
        if (resultSet.add(b)) {
            resultList.add(b)
        }
    }

    return resultList
}

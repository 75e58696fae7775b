/*
 * Builds descending lists from n to 2, and an n below 2 gives an empty list.
 */
package com.lansanex.xiaoguan.toc.utils

object ArrayUtils {
    // 创建一个数组，范围是n到2，例如 n=9 ->【9，8，7，6，5，4，3，2】
    fun createList_nto2(n: Int): List<Int> {
        return (2..n).toList().reversed()
    }
}

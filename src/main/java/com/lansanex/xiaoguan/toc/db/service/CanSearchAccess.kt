/*
 * Caches, per keyboard mode, whether an spl string can be searched; unknown strings and any mode
 * other than T26 or T9 read as false.
 */
package com.lansanex.xiaoguan.toc.db.service

import com.lansanex.xiaoguan.toc.utils.SPLMode

// 按键盘模式缓存每个 spl 是否可以搜索
object CanSearchAccess {
    val last26 = mutableMapOf<String, Boolean>()
    val last9  = mutableMapOf<String, Boolean>()

    fun can(spl: String, mode: SPLMode) = when (mode) {
        SPLMode.T26 -> last26[spl] ?: false
        SPLMode.T9  -> last9[spl] ?: false
        else        -> false
    }

}

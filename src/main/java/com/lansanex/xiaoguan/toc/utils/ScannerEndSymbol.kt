/*
 * Three end-of-scan behaviours, each carrying the integer kept in preferences; getByValue maps a
 * stored number back and returns null when none matches.
 */
package com.lansanex.xiaoguan.toc.utils

enum class ScannerEndSymbol(val value: Int) {
    // 直接输入
    ENTER(0),

    // 不操作
    NONE(1),

    // 直接换行
    NEWLINE(2);

    companion object {
        private val VALUES = ScannerEndSymbol.values()
        fun getByValue(value: Int): ScannerEndSymbol? {
            for (type in VALUES) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}

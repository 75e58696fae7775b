/*
 * Maps the three Chinese keyboard layouts to integer codes.
 */
package com.lansanex.xiaoguan.toc.utils

enum class ChineseKeyboardInputMethod(val value: Int) {
    CHINESE9(0), // 九宫格
    CHINESE26(1), // 26键
    HANDWRITING(2); //手写

    companion object {
        /**
         * Stored once because values() builds a new array on every call.
         */
        private val VALUES: Array<ChineseKeyboardInputMethod> = ChineseKeyboardInputMethod.values()

        /**
         * 通过value获取枚举对象
         */
        fun getByValue(value: Int): ChineseKeyboardInputMethod? {
            // A linear scan: 1 gives CHINESE26, and an unknown code such as 5 gives null.
            for (item in VALUES) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        }
    }
}

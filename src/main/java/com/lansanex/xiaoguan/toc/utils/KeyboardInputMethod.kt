/*
 * Lists four input methods with integer codes 0 to 3; getByValue maps a code back to its method
 * and returns null for unknown codes.
 */
package com.lansanex.xiaoguan.toc.utils

/**
 * 输入方式
 */
enum class KeyboardInputMethod(val value: Int) {
    CHINESE9(0), CHINESE26(1), ENGLISH26(2), HANDWRITING(3);

    companion object {
        private val VALUES = KeyboardInputMethod.values()

        // 根据值返回对应的枚举
        fun getByValue(value: Int): KeyboardInputMethod? {
            return VALUES.find { it.value == value }
        }
    }
}

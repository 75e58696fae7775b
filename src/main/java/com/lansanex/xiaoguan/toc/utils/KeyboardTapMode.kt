/*
 * Two keyboard tap-mode states, each with a mutable integer code, 0 or 1.
 */
package com.lansanex.xiaoguan.toc.utils

/**
 * 键盘点击模式
 */
enum class KeyboardTapMode(var value: Int) {
    NONE(0), RETURN_TAB_KEYBOARD(1);

}

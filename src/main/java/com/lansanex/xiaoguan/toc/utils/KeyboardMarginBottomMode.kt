package com.lansanex.xiaoguan.toc.utils

/**
 * 键盘底部边距模式
 */
enum class KeyboardMarginBottomMode(var value: Int) {
    DISABLE(0), ENABLE(1);

}

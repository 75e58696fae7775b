/*
 * Two keyboard album-mode states, each with a mutable integer code, 0 or 1.
 */
package com.lansanex.xiaoguan.toc.utils

/**
 * 键盘相册模式
 */
enum class KeyboardAlbumMode(var value: Int) {
    DISABLE(0), ENABLE(1);

}

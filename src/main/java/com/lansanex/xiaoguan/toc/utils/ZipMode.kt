/*
 * Pairs zip disabled and enabled with the integer codes 0 and 1.
 */
package com.lansanex.xiaoguan.toc.utils

enum class ZipMode(var value: Int) {
    DISABLE(0),
    ENABLE(1)
}

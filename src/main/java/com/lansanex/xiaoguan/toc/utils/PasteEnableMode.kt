/*
 * Disabled and enabled paste states, each carrying the integer that preferences store.
 */
package com.lansanex.xiaoguan.toc.utils

enum class PasteEnableMode(var value:Int) {
    DISABLE(0),
    ENABLE(1)
}

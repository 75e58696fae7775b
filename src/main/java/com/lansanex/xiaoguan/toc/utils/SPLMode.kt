/*
 * Four modes with no stored value, so only their names and ordinals tell them apart.
 */
package com.lansanex.xiaoguan.toc.utils

enum class SPLMode {
    T9,
    T26,
    ACRONYM,
    ACRONYM9
}

/*
 * Two login types, each with an integer that is persisted; getByValue searches for a matching
 * number and returns null when none matches.
 */
package com.lansanex.xiaoguan.toc.utils

enum class LoginType(val value: Int) {
    NORMAL(0),
    WX(1);

    companion object {
        private val VALUES = values()
        fun getByValue(value: Int): LoginType? {
            for (type in VALUES) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}

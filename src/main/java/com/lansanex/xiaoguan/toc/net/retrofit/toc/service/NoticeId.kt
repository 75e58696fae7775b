/*
 * Pairs each notice constant with an integer code and finds constants by code, scanning a cached
 * array.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.service

enum class NoticeId(val value: Int) {

    PRIVATE(20),
    PROTOCOL(21),
    RMB(22),
    HEART(23),
    HAT(24),
    CHAT(25),

    MOMENT(16),
    CAR(17),
    USER(18),
    KEYBOARD(19),
    PICTURE(26),

    ;

    companion object {
        private val VALUES = NoticeId.values()
        /**
         * Returns null for unknown codes, such as 99.
         */
        fun getByValue(value: Int) = VALUES.firstOrNull { it.value == value }
    }
}

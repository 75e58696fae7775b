/*
 * Two skin types with integer codes 1 and 2, plus reverse lookup by code.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

enum class SkinType(val type: Int) {
    MODE9(1), // 九宫格
    MODE26(2); // 二十六键的意思

    companion object {
        /**
         * Filled once in init, so fromInt(0) or fromInt(3) returns null.
         */
        private val map: MutableMap<Int, SkinType> = LinkedHashMap()

        init {
            for (type in values()) {
                map[type.type] = type
            }
        }

        fun fromInt(type: Int): SkinType? {
            return map[type]
        }
    }
}

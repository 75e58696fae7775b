/*
 * Maps five depth levels to integer codes 0–4 and to alpha values, with lookup from code.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

enum class SkinDepthType(val value: Int) {
    LEVEL1(0),
    LEVEL2(1),
    LEVEL3(2),
    LEVEL4(3),
    LEVEL5(4)
    ;

    /**
     * Alpha rises by 0.1 per level, from 0.2 at LEVEL1 to 0.6 at LEVEL5.
     */
    val alpha: Float
        get() = when (this) {
            LEVEL1 -> 0.2f
            LEVEL2 -> 0.3f
            LEVEL3 -> 0.4f
            LEVEL4 -> 0.5f
            LEVEL5 -> 0.6f
        }

    companion object {
        private val VALUES = values()

        /**
         * Returns null for codes outside 0–4, e.g. 5.
         */
        fun getByValue(value: Int): SkinDepthType? {
            for (type in VALUES) {
                if (type.value == value) return type
            }
            return null
        }
    }
}

/*
 * Maps integer codes 0 to 4 to follow status constants.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

enum class FollowStatusType(val type: Int) {
    BU_XIAN_ZHI(0),
    GUAN_ZHU(1),
    YI_GUAN_ZHU(2),
    HUI_GUAN(3),
    XIANG_HU_GUAN_ZHU(4);

    companion object {
        private val map = values().associateBy(FollowStatusType::type)
        /**
         * Looks the code up in a map built once from values(), so fromInt(5) returns null.
         */
        fun fromInt(type: Int) = map[type]
    }
}

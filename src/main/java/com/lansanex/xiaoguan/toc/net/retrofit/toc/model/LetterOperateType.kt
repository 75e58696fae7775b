/*
 * Maps integer codes to letter send operations through a lookup map built once.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 *发信操作类型类型
 */

enum class LetterOperateType(val type: Int) {
    CREATE(1),//创建
    UPDATE(2),//更新
    DELETE(3);//删除

    companion object {
        private val map = values().associateBy(LetterOperateType::type)
        /**
         * Returns null for any code other than 1, 2 or 3.
         */
        fun fromInt(type: Int) = map[type]
    }
}

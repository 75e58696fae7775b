package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 * type is the integer code used in JSON. Codes do not follow declaration order, so never rely on
 * ordinal.
 */
enum class AIAgentChatType(val type: Int) {
    JUN_HENG(3),      // 均衡型
    XIAO_LV(2),      // 效率型
    DEEP_SEEK_R3(4), // DeepSeek-V3
    DEEP_SEEK_R1(5), // DeepSeek-R1（深度思考）
    ZHI_SHI_KU(6);   // 知识库型
    val title: String
        get() = when (this) {
            JUN_HENG -> "均衡型"
            XIAO_LV -> "效率型"
            DEEP_SEEK_R3 -> "DeepSeek-V3"
            DEEP_SEEK_R1 -> "DeepSeek-R1（深度思考）"
            ZHI_SHI_KU -> "知识库型"
        }

    companion object {
        private val map = values().associateBy(AIAgentChatType::type)
        /**
         * Returns null for a code with no entry, e.g. fromInt(1).
         */
        fun fromInt(type: Int): AIAgentChatType? = map[type]

        /**
         * The chat type of the keyboard's AI mode buttons by index: 0 (默认) and an index past the
         * six buttons have none.
         */
        fun fromModeIndex(index: Int): AIAgentChatType? =
            listOf(null, JUN_HENG, XIAO_LV, DEEP_SEEK_R3, DEEP_SEEK_R1, ZHI_SHI_KU).getOrNull(index)
    }
}

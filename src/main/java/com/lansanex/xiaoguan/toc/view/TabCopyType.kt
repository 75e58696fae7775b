/*
 * Lists the copy tab types. Each type has a full title and a short keyboard label, and converts to
 * and from its constant name so it can be stored as a string.
 */
package com.lansanex.xiaoguan.toc.view

// 复制tab的类型
enum class TabCopyType {
    ADD,FEN_XI,HUI_FU,SHEN_PING,FANG_ZHE;//添加问答话术,客户分析,智能回复,朋友圈神评,文案防折叠
    fun getTitle(): String {
        return when (this) {
            ADD -> "快捷添加问答话术"
            FEN_XI -> "AI客户分析"
            HUI_FU -> "智能回复"
            SHEN_PING -> "AI朋友圈神评"
            FANG_ZHE -> "朋友圈文案防折叠"
        }
    }

    fun getKeyboardTitle(): String {
        return when (this) {
            ADD -> "添加"
            FEN_XI -> "分析"
            HUI_FU -> "回复"
            SHEN_PING -> "神评"
            FANG_ZHE -> "防折"
        }
    }

    fun toStringValue(): String {
        return name
    }

    companion object {
        /**
         * Unknown names return null instead of throwing. For example, "HUI_FU" gives HUI_FU, but
         * "hui_fu" gives null because valueOf is case-sensitive.
         */
        fun fromString(value: String): TabCopyType? {
            return try {
                TabCopyType.valueOf(value)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}

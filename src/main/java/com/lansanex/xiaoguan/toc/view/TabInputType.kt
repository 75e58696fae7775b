package com.lansanex.xiaoguan.toc.view

/**
 * AI Input 子 Tab 类型枚举
 * 定义每个子 Tab 对应的输入类型和标题
 */
enum class TabInputType {
    COPY,           // 复制
    GAI_XIE,        // 改写
    KUO_XIE,        // 扩写
    CHENG_YU,       // 成语
    SHI_CI,         // 诗词
    FAN_YI,     // 翻译
    SOU_HUA_SHU;    // 搜话术

    /**
     * 获取键盘标题
     */
    fun getKeyboardTitle(): String {
        // This when has no else branch, so a new constant will not compile until it gets both a
        // keyboard title here and a tab title below.
        return when (this) {
            COPY -> "复制"
            GAI_XIE -> "✏改写"
            KUO_XIE -> "扩写"
            CHENG_YU -> "成语"
            SHI_CI -> "诗词"
            FAN_YI -> "翻译"
            SOU_HUA_SHU -> "🔎搜话术"
        }
    }

    /**
     * 获取Tab标题
     */
    fun getTitle(): String {
        return when (this) {
            COPY -> "一键复制"
            GAI_XIE -> "AI文案改写"
            KUO_XIE -> "AI文案扩写"
            CHENG_YU -> "AI趣味成语"
            SHI_CI -> "AI趣味诗词"
            FAN_YI -> "英汉翻译"
            SOU_HUA_SHU -> "快捷🔎搜话术"
        }
    }

    /**
     * 转换为字符串
     */
    fun toStringValue(): String = name

    companion object {
        /**
         * 从字符串转换为枚举类型
         * @param value 字符串值
         * @return 对应的枚举类型，如果无效则返回 null
         */
        fun fromString(value: String): TabInputType? {
            // valueOf needs the exact, case-sensitive constant name, so output of toStringValue
            // converts back; any other string gives null instead of throwing.
            return try {
                valueOf(value)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}

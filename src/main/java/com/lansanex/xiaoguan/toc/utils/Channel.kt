/*
 * Holds the feature switches for each channel, set once from the fixed channel type.
 */
package com.lansanex.xiaoguan.toc.utils

object Channel {
    val type = ChannelType.CUSTOM
    val TAG = "InputMethod.Toc"

    // 部分渠道需要删除聊天和复制功能
    var ENABLE_CHAT_MODULE = true
    var ENABLE_CUSTOMER_SERVICE_COPY = true
    // 部分渠道启用临时 VIP 图片
    var ENABLE_TEMP_VIP_PIC = false
    var ENABLE_TEMP_ICON = false

    /**
     * Runs the first time Channel is used. With type fixed at CUSTOM, the flags keep their
     * defaults, but other code can still change them since they are var.
     */
    init {
        when (type) {
            ChannelType.CUSTOM -> {
                // Custom
            }

            ChannelType.XIAOMI -> {
                // Xiaomi
                ENABLE_CHAT_MODULE = false
                ENABLE_TEMP_VIP_PIC = true
            }

            ChannelType.OPPO -> {
                // OPPO
                ENABLE_CHAT_MODULE = false
                ENABLE_TEMP_VIP_PIC = true
                ENABLE_CUSTOMER_SERVICE_COPY = false
            }
        }
    }
}

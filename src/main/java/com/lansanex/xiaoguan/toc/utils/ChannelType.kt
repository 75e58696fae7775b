/*
 * Lists the channels whose value in Channel decides its feature flags.
 */
package com.lansanex.xiaoguan.toc.utils

enum class ChannelType {
    CUSTOM,
    XIAOMI, //小米
    OPPO // OPPO
}

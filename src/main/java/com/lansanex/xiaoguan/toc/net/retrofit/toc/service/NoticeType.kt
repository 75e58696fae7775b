/*
 * Gives each notice type an integer code, with no lookup by code.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.service

enum class NoticeType(val value: Int) {
    TEXT(3), URL(2)

}

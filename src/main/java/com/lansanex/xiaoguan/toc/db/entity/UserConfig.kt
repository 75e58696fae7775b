/*
 * Holds a logo and site name that UserInfo embeds as config_ columns.
 */
package com.lansanex.xiaoguan.toc.db.entity

data class UserConfig(
    val logo: String = "",
    val site_name: String = "",
)

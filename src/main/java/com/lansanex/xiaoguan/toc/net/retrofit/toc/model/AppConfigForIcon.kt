/*
 * One icon config entry, pairing an IconNameType name with a string value.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class AppConfigForIcon(var name: IconNameType, var value: String)

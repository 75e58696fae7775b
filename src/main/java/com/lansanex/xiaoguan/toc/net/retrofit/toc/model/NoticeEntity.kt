/*
 * Mutable notice holder; since every property has a default, Kotlin also generates a no-argument
 * constructor.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

class NoticeEntity(var id: Long = 0, var name: String = "", var content: String ="")

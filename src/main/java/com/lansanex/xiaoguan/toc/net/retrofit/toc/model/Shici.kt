/*
 * Immutable record of id, title, author, dynasty and content, none nullable.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Shici(val id: Long, val title: String, val author: String, val dynasty: String, val content: String)

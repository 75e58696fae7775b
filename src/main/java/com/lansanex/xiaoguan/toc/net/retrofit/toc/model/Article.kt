/*
 * Article record in which is_read is held as an Int, not a Boolean.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Article(
    var id: Long,
    var push_id: Long,
    var name: String,
    var content: String,
    var is_read: Int
)

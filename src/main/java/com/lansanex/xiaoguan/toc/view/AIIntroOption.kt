/*
 * Holds one AI intro option's name, chat type, content, ordering and selection flag.
 */
package com.lansanex.xiaoguan.toc.view

data class AIIntroOption(
    var id: Long,
    var option_name: String,
    var chat_type: Int,
    var content: String,
    var sort: Int,
    var isSelected: Boolean
)

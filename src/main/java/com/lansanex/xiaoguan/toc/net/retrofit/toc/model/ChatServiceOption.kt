/*
 * Pairs an option id and name with a selection flag that starts false; every field can be
 * reassigned.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ChatServiceOption(
        var id: Long,
        var option_name: String,
        var isSelected: Boolean = false
)

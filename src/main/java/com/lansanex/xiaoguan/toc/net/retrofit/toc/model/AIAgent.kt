/*
 * One AI agent record, Parcelable so it can be passed in Bundles; the constructor defaults
 * chat_type to JUN_HENG when it is omitted.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AIAgent(
    var id: Long,
    var option_name: String,
    var name: String,
    var content: String?,
    var content_two: String?,
    var sort: Int?,
    var status: Int?,
    var chat_type: AIAgentChatType? = AIAgentChatType.JUN_HENG,
    var user_id: Long?,
) : Parcelable

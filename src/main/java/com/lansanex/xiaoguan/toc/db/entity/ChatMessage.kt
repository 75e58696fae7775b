package com.lansanex.xiaoguan.toc.db.entity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the next key on insert. content and isSplit are Compose state, so
 * observers recompose when they change.
 */
@Entity
data class ChatMessage(

    /**
     * 自增生成，表主键
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    /**
     * 对话内容
     */
    val content: MutableState<String> = mutableStateOf(""),
    /**
     * 对应回复的num
     */
    val num: Int = 0,
    /**
     * 是与否属于用户的用户id
     */
    var uid: Long = 0,
    /**
     *  0 表示问题，1 表示回答
     */
    var type: Int = ChatMessage_Type_QUESTION,
    /**
     *  创建该消息的时间
     */
    var time: Long = 0L,
    /**
     * 用于判断是否切割了语音
     */
    var isSplit: MutableState<Boolean> = mutableStateOf(false),
    /**
     * 用于消息查重
     */
    var uuid: String? = null
)

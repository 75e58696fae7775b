package com.lansanex.xiaoguan.toc.db.entity

/**
 * 表示问题
 */
val ChatMessage_Type_QUESTION = 0
/**
 * 表示回答
 */
val ChatMessage_Type_ANSWER = 1

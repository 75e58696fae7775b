/*
 * Integer codes stored in IMMessage.msg_type and matched by its preview text.
 */
@file:JvmName("IMMessageKt")

package com.lansanex.xiaoguan.toc.db.entity

val IMMessage_Type_Normal = 1
val IMMessage_Type_Wechat = 2
val IMMessage_Type_Phone = 3
val IMMessage_Type_Image = 4

/*
 * Pairs an Int type with a required NoticeEntity; as a plain class it gets no generated equals or
 * copy.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

class NoticeResult(val type: Int, val data: NoticeEntity)

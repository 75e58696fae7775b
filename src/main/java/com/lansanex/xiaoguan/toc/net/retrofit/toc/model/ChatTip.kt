/*
 * Pairs an integer id with a name; both are read-only.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ChatTip(
        val id: Int,
        val name: String)

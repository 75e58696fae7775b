/*
 * Holds an app version's id, version string and url, each defaulting to zero or empty.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model

data class AppVersion(
        val id: Long = 0L,
        val version: String = "",
        val url: String = "")

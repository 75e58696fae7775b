/*
 * Data class that wraps a single url string.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ShareUrl(
    val url: String
) {
    /**
     * Produces the same text as the generated data class toString.
     */
    override fun toString(): String {
        return "ShareUrl(url=$url)"
    }
}

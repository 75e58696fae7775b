/*
 * Song record with a derived multi-line text built from its non-blank fields.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Song(
    val id: Long,
    val title: String,
    val singing: String,
    val song: String,
    val words: String,
    val content: String
) {
    /**
     * Blank words and song drop out, leaving only the title-singing line and the content line.
     */
    val info: String
        get() = listOfNotNull(
            "$title-$singing",
            words.takeIf { it.isNotBlank() }?.let { "词-$it" },
            song.takeIf { it.isNotBlank() }?.let { "曲-$it" },
            content.takeIf { it.isNotBlank() }
        ).joinToString("\n")
}

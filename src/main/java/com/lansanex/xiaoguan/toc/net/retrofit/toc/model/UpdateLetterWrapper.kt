/*
 * Wraps an UpdateLetter with ids, a nullable LetterOperateType and create_time; type and data have
 * no defaults, so every caller must pass them.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class UpdateLetterWrapper(
        var id: Long = 0L ,
        var lexicon_id: Long = 0L ,
        var type: LetterOperateType? ,
        var data: UpdateLetter ,
        var create_time: Long = 0L
)

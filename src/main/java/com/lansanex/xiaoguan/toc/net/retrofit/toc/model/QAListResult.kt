package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 * When list is omitted it defaults to empty, not null.
 */
data class QAListResult(

    /**
     * key word list detail data
     */
    var list: List<QAKeyWordResult> = emptyList()

)

package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 * 数据返回
 */
data class ListResult(
    var list: List<KeyWordResult> = emptyList()
)

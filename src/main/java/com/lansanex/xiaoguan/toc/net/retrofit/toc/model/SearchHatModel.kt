package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 *数据实体类
 */
data class SearchHatModel(
        val fanyi: String,
        val shici: Shici?,
        val chengyu: List<Chengyu>,
        val history_day: String,
        val num: Int
)

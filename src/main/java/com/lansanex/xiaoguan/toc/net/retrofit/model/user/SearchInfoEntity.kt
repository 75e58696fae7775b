package com.lansanex.xiaoguan.toc.net.retrofit.model.user

/**
 * 查询建档搜索接口;data数据类
 */
data class SearchInfoEntity(var score: String = "", var level: String = "", var guidance: String = "")

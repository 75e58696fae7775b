/*
 * Groups search items under one category, identified by its id, name and type.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.user

import com.lansanex.xiaoguan.toc.net.retrofit.model.car.SearchItemEntity

/**
 * 查询建档搜索接口;data数据类
 */
class SearchTypeEntity {
    var id : Long                  = 0L              //分类ID
    var name : String?             = null            //分类名称
    var type : String? = null
    /**
     * Starts as an empty list rather than null, so callers can iterate without a null check.
     */
    var detail : ArrayList<SearchItemEntity> = arrayListOf() //列表数据
}

/*
 * Holds one search data row with its name, type, factor id, title, content and two scene ids,
 * defaulting to zero or null.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.user

/**
 * 查询建档搜索接口;data数据类
 */
class SearchDataEntity {
    var id: Long           = 0         //ID
    var name : String?     = null      //数据内容
    var type : Int         = 0         //数据类型
    var factor_id: Long    = 0         //话术因子ID
    var h2 : String?       = null      //标题
    var content : String?  = null      //内容
    var scene_id: Long     = 0L
    var template_scene_id: Long = 0L
}

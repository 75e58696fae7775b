/*
 * Holds one car entry: ids, level, name, sort order, logo, color and three timestamps, all mutable
 * with zero or null defaults.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.car

class CarEntity {
    var id       = 0L
    var pid      = 0L
    var level : String? = null
    var name : String? = null  //名称
    var sort : Int      = 0   //排序
    var create_time : String? = null
    var update_time : String? = null
    var delete_time : String? = null
    var logo        : String? = null   //图片 logo
    var car_color   : String? = null   //颜色
}

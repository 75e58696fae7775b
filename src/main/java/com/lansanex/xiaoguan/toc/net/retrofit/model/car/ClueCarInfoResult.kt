/*
 * Carries one car's brand, series and model, each as an id plus display text, with specification
 * and price strings that stay null until set.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.car

class ClueCarInfoResult {
    var car_brand_id   = 0L
    var car_series_id  = 0L
    var car_model_id   = 0L
    /**
     * The display texts default to empty strings rather than null, unlike the specification fields
     * below.
     */
    var car_brand_text  = ""
    var car_series_text = ""
    var car_model_text  = ""
    var size : String? = null             // 车身尺寸
    var weight : String? = null           // 车身重量
    var wheelbase : String? = null        // 轴距
    var torque : String? = null           // 最大扭矩
    var power : String? = null            // 最大功率
    var consumption : String? = null      // 耗油量
    var price : String? = null            // 指导价
    var shop_price : String? = null       // 商家报价
    var content : String? = null          // 车辆描述
}

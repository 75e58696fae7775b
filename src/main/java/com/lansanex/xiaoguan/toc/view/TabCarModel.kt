/*
 * Holds car selection state: the last ClueCarInfoResult, brand, series and model ids that start at
 * 0, and three car lists.
 */
package com.lansanex.xiaoguan.toc.view

import com.lansanex.xiaoguan.toc.net.retrofit.model.car.CarEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.ClueCarInfoResult

class TabCarModel {
    var response: ClueCarInfoResult? = null
    var carBrandId: Long = 0
    var carSeriesId: Long = 0
    var carModelId: Long = 0
    val mCarList1: ArrayList<CarEntity> = ArrayList<CarEntity>()
    val mCarList2: ArrayList<CarEntity> = ArrayList<CarEntity>()
    val mCarList3: ArrayList<CarEntity> = ArrayList<CarEntity>()
}

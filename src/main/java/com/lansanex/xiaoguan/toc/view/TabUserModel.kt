package com.lansanex.xiaoguan.toc.view

import com.lansanex.xiaoguan.toc.net.retrofit.model.car.SearchItemEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.user.SearchSaveResponse
import com.lansanex.xiaoguan.toc.net.retrofit.model.user.SearchTypeEntity

class TabUserModel {
    var mSearchSaveResponse: SearchSaveResponse? = null
    val mSearchFollowList: ArrayList<SearchTypeEntity> = ArrayList()

    val mSearchCarXiList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchColorList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchCarXingList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchAddressList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchUserCountList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchCarStateList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchTimeList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchMoneyList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchChangeList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchCompareList: ArrayList<SearchItemEntity> = ArrayList()
    val mSearchNowMoneyList: ArrayList<SearchItemEntity> = ArrayList()

    var mSearchColorPos: Int = 0
    var mSearchCarXingPos: Int = 0
}

/*
 * Holds one question-answer keyword entry and the UI state used to show it: owner ids, the label
 * and scene it belongs to, pictures, layout height and a split flag. Gson reads the JSON field
 * "val" into valName.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import com.google.gson.annotations.SerializedName

/**
 * Callers must always pass key and keyword_list, since they have no defaults; every other field
 * defaults to zero, false, null, empty or an empty list.
 */
data class QAKeyWordItemResult(
    var id : Long = 0,
    var key : String,
    @SerializedName("val") var valName : String?=null,
    var shop_id : Long = 0,
    var user_id: Long = 0,
    var is_edit:  Boolean = false,
    var belongLabelId : Long = 0,
    var belongScenceId: Long = 0,
    var belongScenceName: String? = null,
    var belongScenceShop_ID: Long = 0,
    var belongScenceUser_ID: Long = 0,
    var belongScenceIsEdit:  Boolean = false,
    var belongIsShowCircle: Boolean = false,
    var belongIsSuspension: Boolean = false,
    var offset : Int = 0, // 偏移量
    var picture: java.util.ArrayList<Picture> = arrayListOf(),
    var keyword_list: QAKeyWord?,
    var isCanReGenerate : Boolean = false, // 是否可以重新生成
    var isFromRandom: Boolean = false,
    var keyword : String = "",
    var option : String?=null ,
    var itemHeight: Int = 0,
    var isLastUse : Boolean = false,
    var isSplit : Boolean = false,
){

    /**
     * isSplit is a constructor property, so toggling it also changes equals and hashCode, and a
     * toggled item may no longer be found in a hash-based collection.
     */
    fun toggleIsSplit() {
        this.isSplit = !this.isSplit
    }

}

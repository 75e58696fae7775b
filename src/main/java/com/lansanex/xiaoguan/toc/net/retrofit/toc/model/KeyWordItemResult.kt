/*
 * Holds one keyword record parsed by Gson, together with its owning label and scene fields and
 * mutable display state such as height, split and last-use flags. Only toggleIsSplit has
 * behaviour.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import com.google.gson.annotations.SerializedName

/**
 * Key is the only constructor parameter without a default, so every caller must supply it. The
 * JSON field "val" maps to valName.
 */
data class KeyWordItemResult(
        var id: Long = 0,

        var key: String,

        @SerializedName("val")
        var valName: String? = null,

        var shop_id: Long = 0,

        var user_id: Long = 0,

        var is_edit: Boolean = false,

        var belongLabelId: Long = 0, // 所属的标签Id

        var belongScenceId: Long = 0, // 所属的标签分类Id

        var belongScenceName: String? = null, // 所属的标签分类名称

        var belongScenceShop_ID: Long = 0,

        var belongScenceUser_ID: Long = 0,

        var belongScenceIsEdit: Boolean = false,

        var belongSceneShare: Int = 1,

        var belongIsShowCircle: Boolean = false,

        var belongIsSuspension: Boolean = false,

        var offset: Int = 0,

        var picture: ArrayList<Picture> = arrayListOf(),

        var isCanReGenerate: Boolean = false,

        var isFromRandom: Boolean = false,

        var keyword: String = "",

        var option: String? = null,

        var itemHeight: Int = 0,

        var isLastUse: Boolean = false,

        var isSplit: Boolean = false,

        var isNeedPostHeight: Boolean = false

) {

    /**
     * Flips isSplit in place, so two calls restore the original value.
     */
    fun toggleIsSplit() {
        isSplit = !isSplit
    }
}

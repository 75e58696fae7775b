/*
 * Pairs a text with a FollowStatusType, which Gson reads from the JSON key "val"; both fields have
 * defaults, so the constructor can be called with no arguments.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

import com.google.gson.annotations.SerializedName

data class FollowStatus(
    var text: String = "",
    @SerializedName("val")
    var valType: FollowStatusType = FollowStatusType.GUAN_ZHU
)

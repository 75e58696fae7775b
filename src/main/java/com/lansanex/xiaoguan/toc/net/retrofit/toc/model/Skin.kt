/*
 * Mutable skin description with defaults for every field except depthType, which callers must
 * supply.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Skin(
    var id: Long = 0,
    var name: String = "",
    var sort: Int = 0,
    var img: String = "",
    var thumbnail: String = "",
    var type: SkinType = SkinType.MODE9,
    var depthType : SkinDepthType
) {

}

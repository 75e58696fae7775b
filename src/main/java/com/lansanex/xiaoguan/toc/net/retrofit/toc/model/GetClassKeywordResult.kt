/*
 * Holds a scene id and a name as one mutable result record.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class GetClassKeywordResult(
    var scene_id:Long,
    var name:String
)

/*
 * Holds scene_id as a String, while AddSceneKeyDataRequest types it as Long.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class AddSceneDataResult(
    var scene_id: String
)

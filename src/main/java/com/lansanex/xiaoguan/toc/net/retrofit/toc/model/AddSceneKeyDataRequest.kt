/*
 * Pairs a Long scene_id with the SceneKeyData entries sent for it.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class AddSceneKeyDataRequest(
    val scene_id: Long,
    val data: List<SceneKeyData>
)

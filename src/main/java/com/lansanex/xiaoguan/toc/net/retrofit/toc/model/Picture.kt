/*
 * Holds one picture record: owner and scene ids, a name, an optional mark (the only nullable
 * field), and full and thumbnail addresses in two forms.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class Picture(
    var id: Long,
    var skills_scene_key_id: Long,
    var user_id: Long,
    var name: String,
    var mark: String?,
    var url: String,
    var thumbnail_url: String,
    var http_url: String,
    var http_thumbnail_url: String,
    var create_time: Long
)

/*
 * Data holder pairing an optional HeartScene list and Song with a count.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class SearchHeartModel(val scene: List<HeartScene>?, val song: Song?, val num: Int)

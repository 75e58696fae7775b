/*
 * Describes one search item with its name, type, intention id, score and sort order.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.car

class SearchItemEntity {
    var id            = 0L
    var name : String? = null
    var type : String? = null
    var intention_id  = 0L
    var score         = 0
    var sort          = 0
}

/*
 * Pairs an article type id with its nullable type name.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.moment

class FwSonClassEntity {
    var type_id   = 0
    var article_type : String? = null
}

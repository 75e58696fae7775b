/*
 * Mutable keyword record where share starts at 1, the other numbers at 0 and keyword at null.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

class KeyWordEntity {
    var id: Int = 0
    var shop_id: Int = 0
    var keyword: String? = null

    var is_picture_show: Int = 0

    var share: Int = 1
}

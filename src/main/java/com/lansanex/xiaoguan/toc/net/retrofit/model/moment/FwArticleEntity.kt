/*
 * Holds one article with its type id, shop name, province, text and address, plus a flag for the
 * last-used entry.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.moment

class FwArticleEntity {

    var isLastUse = false  //是否是'上次使用'

    var type_id = 0
    var article_id = 0
    var shop_name: String? = null //门店名称
    var province: String? = null  //省份
    var article_content: String?  = null //正文
    var friendCircle_address: String?  = null
}

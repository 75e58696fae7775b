/*
 * Mutable model whose id, name and shop_name are copied from optional constructor arguments.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model

class Brand(id: Int = 0, name: String = "", shop_name: String = "") {

    var id = 0
    var name = ""
    var shop_name = ""

    init {
        this.id = id
        this.name = name
        this.shop_name = shop_name
    }
}

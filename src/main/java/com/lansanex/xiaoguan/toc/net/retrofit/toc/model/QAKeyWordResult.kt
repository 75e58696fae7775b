package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 * Only name and keyword_list lack defaults, so every constructor call must pass them, and
 * keyword_list may be null. Since copy() is shallow, copies share the same scene_list.
 */
data class QAKeyWordResult(

    /**
     * key word list id
     */
    var id: Long = 0,

    /**
     * key word list name
     */
    var name: String,

    /**
     * key word list shop id
     */
    var shop_id: Long = 0,

    /**
     * key word list user id
     */
    var user_id: Long = 0,

    var is_edit: Boolean = false,

    var is_show_circle: Boolean = false,

    /**
     * key word list is suspension
     */
    var is_suspension: Boolean = false,

    /**
     * key word list detail info
     */
    var keyword_list: QAKeyWord?,

    /**
     * key word list related scene list
     */
    var scene_list: List<QAKeyWordItemResult> = emptyList(),

    var num:Int = 0,


    var expire_time:Long = 0,

    /**
     * tag for judge whether this item is Selected
     */
    var isSelected: Boolean = false


)

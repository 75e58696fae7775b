package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 * 问答关联场景Javabean
 */
data class Scene(

    /**
     * scene id
     */
    var id: Long = 0,

    /**
     * scene name
     */
    var name: String = "",

    /**
     * tag for whether this item is selected
     */
    var isSelected: Boolean = false


)

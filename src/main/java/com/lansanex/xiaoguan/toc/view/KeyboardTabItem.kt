package com.lansanex.xiaoguan.toc.view

//键盘预制的分类Tab项目
class KeyboardTabItem(
    val id: Int,
    val type:KeyboardTabType,
    val icon: Int,
    val selectedIcon: Int,
    val title: String,
    val width: Int,
    val height: Int,
    var isSelected: Boolean,
    var httpIcon: String? =null,
    var httpSelectedIcon: String?=null
) {


}

/*
 * Holds a mutable name string with a selection flag that starts unselected.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ExpandName(var name: String, var isSelected: Boolean = false)

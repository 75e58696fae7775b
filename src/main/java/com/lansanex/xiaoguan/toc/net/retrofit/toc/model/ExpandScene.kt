/*
 * Pairs a content string with an integer num, both reassignable after construction.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ExpandScene(var content:String,var num:Int)

/*
 * Wraps a list of ExpandName entries; the list reference can be reassigned.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class ExpandNames(var list: List<ExpandName>)

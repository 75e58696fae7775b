/*
 * Pairs a TabInputType with its label text; isRemovable stays mutable.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.view.TabInputType

data class SectionItemForInput(
  val type: TabInputType,
  val text: String,
  var isRemovable: Boolean
)

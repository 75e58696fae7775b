/*
 * Pairs a TabCopyType with its label text; isRemovable stays mutable.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.view.TabCopyType

data class SectionItemForCopy(
  val type: TabCopyType,
  val text: String,
  var isRemovable: Boolean
)

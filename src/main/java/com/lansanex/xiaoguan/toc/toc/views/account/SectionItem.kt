/*
 * Pairs a KeyboardTabType with its icon id and label text; isRemovable stays mutable.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import com.lansanex.xiaoguan.toc.view.KeyboardTabType

data class SectionItem(
  val type: KeyboardTabType,
  val icon: Int,
  val text: String,
  var isRemovable: Boolean
)

/*
 * Lists the four bottom tabs, each pairing its label with unselected and selected icon drawables.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.annotation.DrawableRes
import com.lansanex.xiaoguan.toc.R

/**
 * Constant order sets each ordinal, from Message at 0 through Account at 3.
 */
enum class BottomItemModel(val label: String, @DrawableRes val unselectedIcon: Int, @DrawableRes val selectedIcon: Int) {
    Message("消息", R.drawable.tab_message_unselected, R.drawable.tab_message_selected),
    Relationship("人脉", R.drawable.tab_relationship_unselected, R.drawable.tab_relationship_selected),
    Chat("chat", R.drawable.tab_chat_unselected, R.drawable.tab_chat_selected),
    Account("我的", R.drawable.tab_account_unselected, R.drawable.tab_account_selected),
}

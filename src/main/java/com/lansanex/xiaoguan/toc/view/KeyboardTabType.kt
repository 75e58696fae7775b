/*
 * Defines the keyboard's tab kinds and gives each its drawable icon and Chinese label; the
 * constant name is the string form, written by toStringValue and parsed back by fromString.
 */
package com.lansanex.xiaoguan.toc.view

import com.lansanex.xiaoguan.toc.R

enum class KeyboardTabType {
    RMB, PICTURE,MOMENT,CAR,USER,HEART,HAT,AIINTRO,CHAT,KEYBOARD;

    /**
     * The when has no else branch, so adding a constant fails to compile until it gets an icon
     * here.
     */
    fun getIcon(): Int {
        return when (this) {
            RMB -> R.drawable.keyboard_tab_rmb
            PICTURE -> R.drawable.keyboard_tab_picture
            MOMENT -> R.drawable.keyboard_tab_moment
            CAR -> R.drawable.keyboard_tab_car
            USER -> R.drawable.keyboard_tab_user
            HEART -> R.drawable.keyboard_tab_heart
            HAT -> R.drawable.keyboard_tab_hat
            AIINTRO -> R.drawable.keyboard_ai_intro
            CHAT -> R.drawable.keyboard_tab_chat
            KEYBOARD -> R.drawable.icon_keyboard
        }
    }

    fun getTitle(): String {
        return when (this) {
            RMB -> "话术"
            PICTURE -> "图库"
            MOMENT -> "朋友圈"
            CAR -> "汽车知识"
            USER -> "画像分析"
            HEART -> "嗨聊"
            HAT -> "育儿"
            AIINTRO -> "AI开场"
            CHAT-> "AI回复"
            KEYBOARD -> "键盘"
        }
    }

    fun toStringValue(): String {
        return this.name
    }

    companion object {
        /**
         * Matches only exact, case-sensitive names: "RMB" gives RMB, while "rmb" gives null
         * instead of an exception.
         */
        fun fromString(value: String): KeyboardTabType? {
            return try {
                KeyboardTabType.valueOf(value) // 精准匹配 name
            } catch (e: IllegalArgumentException) {
                null // 未找到时返回 null
            }
        }
    }
}

/*
 * Builds and maintains the keyboard tab bar of CandidatesContainer. initTabRV sets up a horizontal
 * RecyclerView, fills the shared tabs list through resetTabRV, and installs an adapter whose click
 * handler opens the matching panel and switches the floating buttons between RMB and non-RMB
 * modes. The two check functions rebuild the list only when a shared-preferences flag asks for it,
 * then clear that flag. Each section returned for the user's class becomes a fixed tab item with
 * local drawables and sizes, plus remote icon values from the app config for some tab types.
 */
package com.lansanex.xiaoguan.toc.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.adapter.KeyboardTabAdapter
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AppConfigForIcon
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AppConfigManager
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.IconNameType
import com.lansanex.xiaoguan.toc.toc.views.account.CustomTabBarActViewModel
import com.lansanex.xiaoguan.toc.toc.views.account.SectionItem
import com.lansanex.xiaoguan.toc.utils.getNeedResetKeyboardTab
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getUserClassType
import com.lansanex.xiaoguan.toc.utils.setNeedResetKeyboardTab

/**
 * The flag is cleared only after the rebuild, so one setting of it causes exactly one rebuild;
 * after it the selection is dropped, widths are redone and the keyboard tab is opened.
 */
fun CandidatesContainer.checkResetTabRV() {
    if (getNeedResetKeyboardTab(context.getSharedPrefs())) {
        resetTabRV()
        keyboardTabAdapter?.clearSelected()
        keyboardTabAdapter?.resetTabWidth()
        tapTabKeyboard()
        context.getSharedPrefs().setNeedResetKeyboardTab(false)
    }
}

/**
 * Same rebuild as checkResetTabRV, but the panel currently shown is left as it is.
 */
fun CandidatesContainer.checkResetTabRVAndNoTapKeyboard() {
    if (getNeedResetKeyboardTab(context.getSharedPrefs())) {
        resetTabRV()
        keyboardTabAdapter?.clearSelected()
        keyboardTabAdapter?.resetTabWidth()
        context.getSharedPrefs().setNeedResetKeyboardTab(false)
    }
}

fun CandidatesContainer.initTabRV() {
    keyboardTabRV = this.findViewById(R.id.keyboard_tab_rv)
    val linearLayoutManager = LinearLayoutManager(context)
    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
    keyboardTabRV.layoutManager = linearLayoutManager

    // tabs must exist before resetTabRV, which only clears and refills it, and the adapter below
    // receives this same list object.
    tabs = ArrayList()
    resetTabRV()

    // The list was just built from current settings, so a flag left set would make the next check
    // rebuild it again for nothing.
    context.getSharedPrefs().setNeedResetKeyboardTab(false)

    keyboardTabAdapter = KeyboardTabAdapter(tabs, keyboardTabRV) {
        when (it.type) {
            KeyboardTabType.RMB -> { tapTabRMB() }
            KeyboardTabType.PICTURE -> { tapTabPicture() }
            KeyboardTabType.MOMENT -> { tapTabMoment() }
            KeyboardTabType.CAR -> { tapTabCar() }
            KeyboardTabType.USER -> { tapTabUser() }
            KeyboardTabType.HEART -> { tapTabHeart() }
            KeyboardTabType.HAT -> { tapTabHat() }
            KeyboardTabType.AIINTRO -> { tapTabAIIntro() }
            KeyboardTabType.CHAT -> { tapTabChatAIGenerated() }
            KeyboardTabType.KEYBOARD -> { tapTabKeyboard() }
        }

        // Only the RMB tab puts the floating buttons into RMB mode; any other tab, including
        // KEYBOARD, resets them to the non-RMB mode.
        if (it.type == KeyboardTabType.RMB) {
            pinyinIME.floatingBtnsVC.resetRMBDefaultMode()
        } else {
            pinyinIME.floatingBtnsVC.resetNotRMBDefaultMode()
        }

    }
    keyboardTabRV.adapter = keyboardTabAdapter
    keyboardTabAdapter?.notifyDataSetChanged()
}

fun CandidatesContainer.resetTabRV() {
    // The config may be null, in which case every remote icon value comes back null and the tabs
    // fall back to their local drawables.
    val appConfig = AppConfigManager.loadAppConfig(context)
    val userClassType = getUserClassType(context.getSharedPrefs())
    // Tab order follows the order of the returned sections; a section type that repeats produces a
    // repeated tab.
    val (sections, positionMap) = CustomTabBarActViewModel.getSectionsForKeyboardTab(context, userClassType)
    val list = ArrayList<KeyboardTabItem>()
    sections.forEach {
        val item = getKeyboardTabItem(appConfig, it)
        list.add(item)
    }
    // Replaced in place rather than reassigned, so the adapter built in initTabRV keeps seeing the
    // current items.
    tabs.clear()
    tabs.addAll(list)
}


/**
 * The when is exhaustive over the ten tab types, and each gets a fixed index from 0 to 9 in
 * declaration order. Only RMB, PICTURE, AIINTRO and CHAT pass remote normal and active icon
 * values; the other types pass none.
 */
private fun getKeyboardTabItem(appConfig: Array<AppConfigForIcon>?, it: SectionItem): KeyboardTabItem {
    val item = when (it.type) {
        KeyboardTabType.RMB -> {
            KeyboardTabItem(0, KeyboardTabType.RMB,
                R.drawable.keyboard_tab_rmb,
                R.drawable.keyboard_tab_rmb_selected,
                "", 26, 26, false,
                getRemoteIcon(appConfig, IconNameType.SKILLS_ICO),
                getRemoteIcon(appConfig, IconNameType.SKILLS_ICO_ACTIVE))
        }

        KeyboardTabType.PICTURE -> {
            KeyboardTabItem(1, KeyboardTabType.PICTURE,
                R.drawable.keyboard_tab_picture,
                R.drawable.keyboard_tab_picture_selected,
                "", 26, 26, false,
                getRemoteIcon(appConfig, IconNameType.IMAGE_ICO),
                getRemoteIcon(appConfig, IconNameType.IMAGE_ICO_ACTIVE))
        }

        KeyboardTabType.MOMENT -> {
            KeyboardTabItem(2, KeyboardTabType.MOMENT,
                R.drawable.keyboard_tab_moment,
                R.drawable.keyboard_tab_moment_selected,
                "", 32, 32, false)
        }

        KeyboardTabType.CAR -> {
            KeyboardTabItem(3, KeyboardTabType.CAR,
                R.drawable.keyboard_tab_car,
                R.drawable.keyboard_tab_car_selected,
                "", 32, 32, false)
        }

        KeyboardTabType.USER -> {
            KeyboardTabItem(4, KeyboardTabType.USER,
                R.drawable.keyboard_tab_user,
                R.drawable.keyboard_tab_user_selected,
                "", 32, 32, false)
        }

        KeyboardTabType.HEART -> {
            KeyboardTabItem(5, KeyboardTabType.HEART,
                R.drawable.keyboard_tab_heart,
                R.drawable.keyboard_tab_heart_selected,
                "", 26, 23, false)
        }

        KeyboardTabType.HAT -> {
            KeyboardTabItem(6, KeyboardTabType.HAT,
                R.drawable.keyboard_tab_hat,
                R.drawable.keyboard_tab_hat_selected,
                "", 29, 23, false)
        }

        KeyboardTabType.AIINTRO -> {
            KeyboardTabItem(7, KeyboardTabType.AIINTRO,
                R.drawable.keyboard_ai_intro,
                R.drawable.keyboard_ai_intro_selected,
                "", 37, 26, false,
                getRemoteIcon(appConfig, IconNameType.AIINTRO_ICO),
                getRemoteIcon(appConfig, IconNameType.AIINTRO_ICO_ACTIVE))
        }

        KeyboardTabType.CHAT -> {
            // CHAT uses one drawable for both states, so selection is not shown by the local icon;
            // KEYBOARD does the same below.
            KeyboardTabItem(8, KeyboardTabType.CHAT,
                R.drawable.keyboard_tab_chat,
                R.drawable.keyboard_tab_chat,
                "", 37, 26, false,
                getRemoteIcon(appConfig, IconNameType.CHAT_ICO),
                getRemoteIcon(appConfig, IconNameType.CHAT_ICO_ACTIVE))
        }

        KeyboardTabType.KEYBOARD -> {
            KeyboardTabItem(9, KeyboardTabType.KEYBOARD,
                R.drawable.icon_keyboard,
                R.drawable.icon_keyboard,
                "", 35, 21, false)
        }
    }
    return item
}

/**
 * Linear search where the first entry whose name matches wins; for example, two entries named
 * CHAT_ICO yield the first one's value, and no match gives null.
 */
private fun getRemoteIcon(appConfig: Array<AppConfigForIcon>?, type: IconNameType): String? {
    if (appConfig == null) {
        return null
    }
    for (config in appConfig) {
        if (config.name == type) {
            return config.value
        }
    }
    return null
}

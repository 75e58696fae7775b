/*
 * Holds the editable layout of three toolbars (the keyboard tab bar, the copy bar and the input
 * bar) as pairs of Compose state lists, and moves them to and from shared preferences. Each
 * toolbar is stored as one string: tokens are joined by commas, with a single pipe between the
 * first and second section, e.g. "A,B|C". The companion getters parse those strings into item
 * lists, initSharedPreferenceData copies them into this ViewModel's lists once, and
 * saveToSharedPreferenceData writes the current lists back in the same format. The keyboard
 * toolbar's preference key is chosen by user_class_type both when loading and when saving.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel

import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.getCustomDefaultAgriculture
import com.lansanex.xiaoguan.toc.utils.getCustomDefaultCar
import com.lansanex.xiaoguan.toc.utils.getCustomDefaultCopy
import com.lansanex.xiaoguan.toc.utils.getCustomDefaultInput
import com.lansanex.xiaoguan.toc.utils.getCustomDefaultOther
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setCustomDefaultAgriculture
import com.lansanex.xiaoguan.toc.utils.setCustomDefaultCar
import com.lansanex.xiaoguan.toc.utils.setCustomDefaultCopy
import com.lansanex.xiaoguan.toc.utils.setCustomDefaultInput
import com.lansanex.xiaoguan.toc.utils.setCustomDefaultOther
import com.lansanex.xiaoguan.toc.view.KeyboardTabType
import com.lansanex.xiaoguan.toc.view.TabCopyType
import com.lansanex.xiaoguan.toc.view.TabInputType

class CustomTabBarActViewModel : ViewModel() {
    /**
     * Set after the first load, so later calls to initSharedPreferenceData keep the in-memory
     * edits instead of reloading from preferences.
     */
    private var isInitialized = false
    val title1 = "常用快捷功能"
    var title2: String = "更多快捷功能"

    /**
     * Index of the chosen tab, starting at 0; tabs holds three labels, so the values in use run
     * from 0 to 2.
     */
    var selectedTab: MutableState<Int> = mutableStateOf(0)
    val tabs: List<String> = listOf("常用工具栏", "复制工具栏", "输入框工具栏")

    /**
     * Keyboard tab items: section1 holds the items built with the flag true and section2 those
     * built with false, as produced by getSectionsForKeyboardTab.
     */
    var section1: SnapshotStateList<SectionItem> = mutableStateListOf()
    var section2: SnapshotStateList<SectionItem> = mutableStateListOf()

    var copySection1 = mutableStateListOf<SectionItemForCopy>()
    var copySection2 = mutableStateListOf<SectionItemForCopy>()

    var inputSection1 = mutableStateListOf<SectionItemForInput>()
    var inputSection2 = mutableStateListOf<SectionItemForInput>()


    // 将AI功能栏数据转换为字符串格式
    private fun sectionsToString(): String {
        // Joins each section's toStringValue tokens with commas and puts a pipe between the
        // sections. Items A,B and C give "A,B|C", and an empty section2 gives a trailing pipe,
        // "A,B|", which parses back to an empty second section.
        val section1String = section1.joinToString(separator = ",") { it.type.toStringValue() }
        val section2String = section2.joinToString(separator = ",") { it.type.toStringValue() }
        val result = "$section1String|$section2String"
        return result
    }

    // 将复制工具栏数据转换为字符串格式
    private fun sectionsToStringForCopy(): String {
        // Same format as sectionsToString, applied to the copy toolbar lists.
        val section1String = copySection1.joinToString(separator = ",") { it.type.toStringValue() }
        val section2String = copySection2.joinToString(separator = ",") { it.type.toStringValue() }
        val result = "$section1String|$section2String"
        return result
    }

    // 将输入框工具栏数据转换为字符串格式
    private fun sectionsToStringForInput(): String {
        val section1String = inputSection1.joinToString(separator = ",") { it.type.toStringValue() }
        val section2String = inputSection2.joinToString(separator = ",") { it.type.toStringValue() }
        val result = "$section1String|$section2String"
        return result
    }


    // 从SharedPreference加载工具栏数据
    fun initSharedPreferenceData(context: Context) {


        // Lists are cleared and refilled in place rather than reassigned, so any Compose code
        // already holding these list instances sees the new contents.
        if (!this.isInitialized){
            // A user_class_type of 1 or 2 selects its own keyboard preference, and any other value
            // selects the shared fallback; the same mapping is used when saving.
            val userClassType = AppState.vm.userInfo.user_class_type
            val (newSection1, newSection2) = getSectionsForKeyboardTab(context,userClassType)

            this.section1.clear()
            this.section1.addAll(newSection1)

            this.section2.clear()
            this.section2.addAll(newSection2)

            val (copySectionForTab1,copySectionForTab2) = getSectionsForCopy(context)

            this.copySection1.clear()
            this.copySection1.addAll(copySectionForTab1)

            this.copySection2.clear()
            this.copySection2.addAll(copySectionForTab2)

            val (inputSectionForTab1,inputSectionForTab2) = getSectionsForInput(context)

            this.inputSection1.clear()
            this.inputSection1.addAll(inputSectionForTab1)

            this.inputSection2.clear()
            this.inputSection2.addAll(inputSectionForTab2)

            this.isInitialized = true
        }

    }

    fun saveToSharedPreferenceData(context: Context) {
        val aiKeyboardTabString = sectionsToString()

        // The key is picked from user_class_type at save time, so lists loaded under one type are
        // written under whichever type is current when this runs.
        if (AppState.vm.userInfo.user_class_type == 1) {
            setCustomDefaultCar(context.getSharedPrefs(), aiKeyboardTabString)
        }else if (AppState.vm.userInfo.user_class_type == 2) {
            setCustomDefaultAgriculture(context.getSharedPrefs(), aiKeyboardTabString)
        }else {
            setCustomDefaultOther(context.getSharedPrefs(), aiKeyboardTabString)
        }

        val copyTabBarString = sectionsToStringForCopy()
        setCustomDefaultCopy(context.getSharedPrefs(), copyTabBarString)

        val inputTabBarString = sectionsToStringForInput()
        setCustomDefaultInput(context.getSharedPrefs(), inputTabBarString)
    }

    companion object {
        /**
         * Default strings in the stored format: CAR, OTHER and COPY have no pipe, so all their
         * tokens land in the first section, while AGRICULTURE and INPUT each split into five
         * first-section tokens and two second-section ones.
         */
        val CUSTOM_DEFAULT_CAR = "RMB,PICTURE,MOMENT,CAR,AIINTRO,CHAT,KEYBOARD,USER,HEART,HAT"
        val CUSTOM_DEFAULT_OTHER = "RMB,PICTURE,AIINTRO,CHAT,KEYBOARD,HEART,HAT"
        val CUSTOM_DEFAULT_AGRICULTURE = "RMB,PICTURE,AIINTRO,CHAT,KEYBOARD|HEART,HAT"
        val CUSTOM_DEFAULT_COPY = "ADD,FEN_XI,SHEN_PING,FANG_ZHE"
        val CUSTOM_DEFAULT_INPUT = "COPY,GAI_XIE,KUO_XIE,FAN_YI,SOU_HUA_SHU|CHENG_YU,SHI_CI"

        fun getSectionsForInput(context: Context):Pair<List<SectionItemForInput>, List<SectionItemForInput>>{
            val inputString = getCustomDefaultInput(context.getSharedPrefs())
            val newInputSection1 = mutableStateListOf<SectionItemForInput>()
            val newInputSection2 = mutableStateListOf<SectionItemForInput>()
            // split always returns at least one segment, so the first section is always parsed,
            // even from an empty string. Tokens for which fromString returns null are dropped, and
            // the rest become items flagged true.
            inputString.split("|").let { sections ->
                if (sections.isNotEmpty() && sections.size>=1) {
                    sections[0].split(",").mapNotNull(TabInputType::fromString)
                        .map { SectionItemForInput(it, it.getTitle(), true) }
                        .let { newInputSection1.addAll(it.toMutableStateList()) }
                }
                // The second section is filled only when a non-empty segment follows the pipe;
                // otherwise it stays empty. Any segments after a second pipe are ignored.
                if (sections.size >1 && sections[1].isNotEmpty()) {
                    sections[1].split(",").mapNotNull(TabInputType::fromString)
                        .map { SectionItemForInput(it, it.getTitle(), false) }
                        .let { newInputSection2.addAll(it.toMutableStateList()) }
                } else {
                    newInputSection2.clear()
                }
            }
            // Logs the raw stored string and the parsed counts; the counts are lower than the
            // token counts when fromString drops tokens.
            Log.d(CustomTabBarAct.TAG, "输入框工具栏储存的是:${inputString},section1:${newInputSection1.size},section2:${newInputSection2.size}")
            // Both lists are snapshot state lists returned as plain List; initSharedPreferenceData
            // copies their items into the ViewModel's own lists.
            return Pair(newInputSection1, newInputSection2)
        }

        fun getSectionsForCopy(context: Context):Pair<List<SectionItemForCopy>, List<SectionItemForCopy>>{
            val inputString = getCustomDefaultCopy(context.getSharedPrefs())
            val newCopySection1 = mutableStateListOf<SectionItemForCopy>()
            val newCopySection2 = mutableStateListOf<SectionItemForCopy>()
            // Removing HUI_FU from the whole string before parsing means that token never becomes
            // an item. For example, "ADD,HUI_FU,FEN_XI" becomes "ADD,,FEN_XI", and the empty token
            // left behind is dropped if fromString returns null for it.
            inputString.replace("HUI_FU", "").split("|").let { sections ->
                if (sections.isNotEmpty() && sections.size>=1) {
                    sections[0].split(",").mapNotNull(TabCopyType::fromString)
                        .map { SectionItemForCopy(it, it.getTitle(), true) }
                        .let { newCopySection1.addAll(it.toMutableStateList()) }
                }
                if (sections.size >1 && sections[1].isNotEmpty()) {
                    sections[1].split(",").mapNotNull(TabCopyType::fromString)
                        .map { SectionItemForCopy(it, it.getTitle(), false) }
                        .let { newCopySection2.addAll(it.toMutableStateList()) }
                } else {
                    newCopySection2.clear()
                }
            }
            // Logs the string as read from preferences, before HUI_FU is removed.
            Log.d(CustomTabBarAct.TAG, "复制工具栏储存的是:${inputString},section1:${newCopySection1.size},section2:${newCopySection2.size}")
            return Pair(newCopySection1, newCopySection2)
        }

        fun getSectionsForKeyboardTab(context: Context,userClassType: Int):Pair<List<SectionItem>, List<SectionItem>>{
            // Uses the same user_class_type mapping as saveToSharedPreferenceData, so each type
            // reads back the string it saved.
            val aiKeyboardTabString = if (userClassType == 1) {
                getCustomDefaultCar(context.getSharedPrefs())
            }else if (userClassType == 2) {
                getCustomDefaultAgriculture(context.getSharedPrefs())
            }else {
                getCustomDefaultOther(context.getSharedPrefs())
            }
            val newSection1 = mutableStateListOf<SectionItem>()
            val newSection2 = mutableStateListOf<SectionItem>()
            aiKeyboardTabString.split("|").let { sections ->
                if (sections.isNotEmpty()&& sections.size>=1) {
                    // Keyboard items also carry the icon from getIcon; parsing otherwise matches
                    // getSectionsForInput, with true for the first section and false for the
                    // second.
                    sections[0].split(",").mapNotNull(KeyboardTabType::fromString)
                        .map { SectionItem(it,it.getIcon(),it.getTitle(), true) }
                        .let { newSection1.addAll(it.toMutableStateList()) }
                }

                if (sections.size >1 && sections[1].isNotEmpty()) {
                    sections[1].split(",").mapNotNull(KeyboardTabType::fromString)
                        .map { SectionItem(it,it.getIcon(),it.getTitle(), false) }
                        .let { newSection2.addAll(it.toMutableStateList()) }
                } else {
                    newSection2.clear()
                }
            }
            Log.d(CustomTabBarAct.TAG, "键盘工具栏储存的是:${aiKeyboardTabString},section1:${newSection1.size},section2:${newSection2.size}")
            return Pair(newSection1, newSection2)
        }
    }
}

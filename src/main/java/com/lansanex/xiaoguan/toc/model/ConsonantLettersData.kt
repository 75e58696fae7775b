/*
 * Loads two pinyin substitution tables from raw CSV resources, one for the 26-key layout and one
 * for the 9-key layout. replacePinyin applies the table that matches the keyboard mode to rewrite
 * an input pinyin string. Both tables start empty, so replacePinyin returns null until a loader
 * has run. Each load replaces the whole array instead of appending to it.
 */
package com.lansanex.xiaoguan.toc.model

import android.content.Context
import android.util.Log

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.utils.SPLMode

import java.io.BufferedReader
import java.io.InputStreamReader

object ConsonantLettersData {

    var mappings26: Array<ConsonantLetterMatcher> = emptyArray()
    var mappings9: Array<ConsonantLetterMatcher> = emptyArray()

    // 加载
    fun loadPinyinMappings(context: Context) {
        this.loadPinyinMappings26(context)
        this.loadPinyinMappings9(context)
    }

    // 加载26键
    fun loadPinyinMappings26(context: Context) {
        // 读取 CSV 文件
        val inputStream = context.resources.openRawResource(R.raw.consonant_letters)
        val lines = BufferedReader(InputStreamReader(inputStream)).readLines()

        val mappingList = mutableListOf<ConsonantLetterMatcher>()
        for (line in lines) {
            // Rows are split on plain commas and both fields are trimmed. Only rows with exactly
            // two fields are kept, so blank lines and rows with extra commas are dropped.
            val words = line.split(",")
            if (words.size == 2) {
                val matcher = ConsonantLetterMatcher(words[0].trim(), words[1].trim())
                mappingList.add(matcher)
            }
        }
        this.mappings26 = mappingList.toTypedArray()
    }

    // 加载9键
    fun loadPinyinMappings9(context: Context) {
        // 读取 CSV 文件
        val inputStream = context.resources.openRawResource(R.raw.consonant_letters9)
        val lines = BufferedReader(InputStreamReader(inputStream)).readLines()

        val mappingList = mutableListOf<ConsonantLetterMatcher>()
        for (line in lines) {
            val words = line.split(",")
            if (words.size == 2) {
                val matcher = ConsonantLetterMatcher(words[0].trim(), words[1].trim())
                mappingList.add(matcher)
            }
        }
        this.mappings9 = mappingList.toTypedArray()
    }

    /**
     * @param inputPinyin 原始拼音(9键的拼音也是26键，如：shuangsheng)
     * @param mode 键盘模式，T9 使用9键映射，否则使用26键映射
     * @return Triple<替换后的拼音, 所有匹配项的原始拼音, 原始拼音结尾处的匹配拼音>，没有匹配项时返回 null
     */
    fun replacePinyin(inputPinyin: String, mode: SPLMode): Triple<String, List<String>, String?>? {
        // 匹配替换
        val matchResultList = mutableListOf<ConsonantLetterMatcher>()
        var resultPinyin = inputPinyin

        // 按模式选择映射表，已匹配的部分从副本中移除
        val mappings = if (mode == SPLMode.T9) mappings9 else mappings26
        // The first pass collects matches in table order. Each matched fragment is removed from a
        // working copy, so a later entry found only inside an earlier match is not counted. With
        // entries "zh" then "h", input "zhi" matches only "zh", because the leftover "i" has no
        // "h".
        for (mapping in mappings) {
            if (resultPinyin.contains(mapping.originPinyin)) {
                resultPinyin = resultPinyin.replace(mapping.originPinyin, "")
                matchResultList.add(mapping)
            }
        }

        // 顺序替换
        resultPinyin = inputPinyin
        for (mapping in matchResultList) {
            resultPinyin = resultPinyin.replace(mapping.originPinyin, mapping.replacePinyin)
        }

        if (matchResultList.size == 0) {
            return null
        }

        // Keeps the matches that the input ends with and reports the origin fragment of the first
        // one in table order, or null when no match ends the input.
        val matchTips = matchResultList.filter { inputPinyin.endsWith(it.originPinyin) }
        var matchLastReplacePinyin = matchTips.firstOrNull()?.originPinyin

        Log.d("测试删除韵母", "输入拼音: $inputPinyin , 结果拼音: $resultPinyin, 需要替换的的匹配项: $matchResultList, 拼音最后位置的匹配拼音: $matchLastReplacePinyin")

        return Triple(resultPinyin, matchResultList.map { it.originPinyin }, matchLastReplacePinyin)
    }
}

/*
 * Holds speech templates as nested lists, each inner list holding search data entries.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.model.user

data class SpeechData(val template: List<List<SearchDataEntity>>)

/*
 * Wraps the lexicon entries; list stays null, not empty, until assigned.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

/**
 *描述:获取字库实体
 */
class LexiconList {
    var list: Array<LexiconEntity>? = null
}

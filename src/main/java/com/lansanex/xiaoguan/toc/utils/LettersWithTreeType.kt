/*
 * Pairs a list of Letter entries with an SPLMode; both properties are mutable.
 */
package com.lansanex.xiaoguan.toc.utils

import com.lansanex.xiaoguan.toc.db.entity.Letter

class LettersWithTreeType(
    var letters: List<Letter>,
    var mode: SPLMode
)

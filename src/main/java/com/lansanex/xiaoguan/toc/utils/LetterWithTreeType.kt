/*
 * Pairs a single Letter with an SPLMode; both properties are mutable.
 */
package com.lansanex.xiaoguan.toc.utils

import com.lansanex.xiaoguan.toc.db.entity.Letter

class LetterWithTreeType(
    var letter: Letter,
    var mode: SPLMode
)

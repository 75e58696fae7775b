/*
 * Holds an array of UpdateLetterWrapper entries plus a count that defaults to zero.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class UpdateLetterResult(
    var list: Array<UpdateLetterWrapper>,
    var count: Int = 0
)

/*
 * Carries an AIAgent list together with a separate count field.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class AIAgentResult(
    var count: Int, var list: List<AIAgent>
)

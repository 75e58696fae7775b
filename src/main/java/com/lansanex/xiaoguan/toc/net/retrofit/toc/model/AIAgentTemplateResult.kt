/*
 * Wraps a list of AIAgent records, with no count field.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.toc.model

data class AIAgentTemplateResult(
    var list: List<AIAgent>,
)

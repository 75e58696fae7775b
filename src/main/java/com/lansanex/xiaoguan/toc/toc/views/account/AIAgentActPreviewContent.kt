/*
 * Builds a sample agent list screen: agents read from a JSON resource fill an AIAgentModel, which
 * is passed to AIAgentContent with click handlers that do nothing.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgent
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

@Composable
private fun AIAgentActPreviewContent() {
    // This reload runs on every recomposition, but only the first result reaches the list, because
    // remember keeps that list afterwards.
    val agentsFromJson = ResourceUtils.loadAIAgentsFromJson()
    AIAgentContent(
        vm = AIAgentModel().apply {
            agents = remember { mutableStateListOf<AIAgent>().apply {
                addAll(agentsFromJson)
            } }
        },
        onBackClick = {},
        onRightClick = {},
    )
}

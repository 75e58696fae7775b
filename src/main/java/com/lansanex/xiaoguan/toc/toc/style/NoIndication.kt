package com.lansanex.xiaoguan.toc.toc.style

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode

object NoIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return NoIndicationNode()
    }

    /**
     * Only this single instance is equal, which matches the constant hash code.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = -1
}

/** The node NoIndication creates: it draws nothing, so a press shows no ripple or highlight. */
private class NoIndicationNode : Modifier.Node()

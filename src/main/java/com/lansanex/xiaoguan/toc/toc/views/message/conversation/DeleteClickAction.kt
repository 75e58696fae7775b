/*
 * Wraps a delete callback as a no-argument function object that forwards each call to it.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

class DeleteClickAction(private val onDeleteClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDeleteClick()
    }
}

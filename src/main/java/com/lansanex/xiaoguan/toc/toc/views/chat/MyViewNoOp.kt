/*
 * Shared callback that takes no arguments and does nothing when invoked.
 */
package com.lansanex.xiaoguan.toc.toc.views.chat

object MyViewNoOp : (() -> Unit) {
    override fun invoke() {}
}

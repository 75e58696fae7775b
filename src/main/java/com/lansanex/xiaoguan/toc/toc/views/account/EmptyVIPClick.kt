/*
 * A stateless no-op click handler whose single instance is shared by every use.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

object EmptyVIPClick : () -> Unit{
    override fun invoke() {
        // No action
    }
}

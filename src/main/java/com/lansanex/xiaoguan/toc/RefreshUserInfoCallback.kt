/*
 * A callback that takes optional text and does nothing with it.
 */
package com.lansanex.xiaoguan.toc

object RefreshUserInfoCallback : Function1<String?, Unit> {
    override fun invoke(text: String?) {
    }
}

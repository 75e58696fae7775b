/*
 * A singleton Function0 instance, usable anywhere a () -> Unit parameter is expected.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

// No-op callback.
internal object PrivateChatRowLambda6_2 : Function0<Unit> {
    override operator fun invoke() = Unit
}

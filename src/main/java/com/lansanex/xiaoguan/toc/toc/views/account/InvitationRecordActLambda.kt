/*
 * Holds a plain, non-composable lambda that does nothing when invoked.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

internal object ComposableSingletonsInvitationRecordActKt {
    val lambda1: () -> Unit = { }
}

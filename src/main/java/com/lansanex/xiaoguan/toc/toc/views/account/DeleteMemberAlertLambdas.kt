/*
 * Holds a composable showing DeleteMemberAlert with a new ReplyShareActViewModel and empty
 * callbacks.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeleteMemberAlertKt {
    val lambda1: @Composable () -> Unit = { DeleteMemberAlert(ReplyShareActViewModel(), {  }, {  }) }
}

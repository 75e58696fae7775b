/*
 * Holds composable content lambdas for a private chat row in a single object, so each is built
 * once and the same instance is reused. Three are inline text labels; the rest come from factory
 * functions called during initialization.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsPrivateChatRow {
    /**
     * Set by calling privateChatRowLambda1 once, when the object is first accessed; every later
     * read returns that same instance.
     */
    internal val lambda_1: @Composable () -> Unit = privateChatRowLambda1()

    /**
     * Centered 16sp label reading "delete", stretched to full width so the centering spans the
     * whole slot.
     */
    internal val lambda_2: @Composable () -> Unit = { Text("删除", modifier = Modifier.fillMaxWidth(), fontSize = 16.sp, textAlign = TextAlign.Center) }

    internal val lambda_3: @Composable () -> Unit = { Text("复制", modifier = Modifier.fillMaxWidth(), fontSize = 16.sp, textAlign = TextAlign.Center) }

    /**
     * Same text and styling as lambda_2 but a separate instance, so both give identical output.
     */
    internal val lambda_4: @Composable () -> Unit = { Text("删除", modifier = Modifier.fillMaxWidth(), fontSize = 16.sp, textAlign = TextAlign.Center) }

    /**
     * Lambdas 5 through 14 follow lambda_1's pattern, each taking its value from its matching
     * factory function.
     */
    internal val lambda_5: @Composable () -> Unit = privateChatRowLambda5()

    internal val lambda_6: @Composable () -> Unit = privateChatRowLambda6()

    internal val lambda_7: @Composable () -> Unit = privateChatRowLambda7()

    internal val lambda_8: @Composable () -> Unit = privateChatRowLambda8()

    internal val lambda_9: @Composable () -> Unit = privateChatRowLambda9()

    internal val lambda_10: @Composable () -> Unit = privateChatRowLambda10()

    internal val lambda_11: @Composable () -> Unit = privateChatRowLambda11()

    internal val lambda_12: @Composable () -> Unit = privateChatRowLambda12()

    internal val lambda_13: @Composable () -> Unit = privateChatRowLambda13()

    internal val lambda_14: @Composable () -> Unit = privateChatRowLambda14()

}

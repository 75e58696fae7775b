/*
 * Holds reusable composable lambdas for the private chat row. Ten of them wrap bodies from
 * companion classes by integer key through composableLambdaInstance. Three draw full-width,
 * centered, 16sp text labels. One renders PrivateChatRow with the first message loaded from JSON.
 * All values are built once when the object initializes, so callers get the same instances on
 * every composition.
 */
package com.lansanex.xiaoguan.toc.toc.views.message.conversation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.db.entity.IMMessage
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

// Lambdas whose bodies live in their own generated classes are wrapped as composable lambdas by key.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsPrivateChatRowKt {
    /**
     * The integer is the key composableLambdaInstance links to this lambda, and false leaves it
     * untracked. The body is the INSTANCE singleton of the named class, and the cast exposes the
     * result as a plain composable function type. lambda_5 through lambda_13 follow the same
     * pattern.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        492542186, false, `ComposableSingletons$PrivateChatRowKt$1`.INSTANCE
    ) as @Composable () -> Unit

    /**
     * lambda_2 and lambda_4 show the same string with identical styling, so they render alike;
     * lambda_3 differs only in its text. fillMaxWidth plus TextAlign.Center keeps each label
     * centered across whatever width its parent gives.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = "\u5220\u9664",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = "\u590d\u5236",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text(
            text = "\u5220\u9664",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Field numbers and class suffixes do not line up: lambda_5 uses $10 and lambda_10 uses $2.
     * Match a body by its class name, not by the field number.
     */
    internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(
        1802540606, false, `ComposableSingletons$PrivateChatRowKt$10`.INSTANCE
    ) as @Composable () -> Unit

    internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(
        1485559285, false, `ComposableSingletons$PrivateChatRowKt$11`.INSTANCE
    ) as @Composable () -> Unit

    internal val lambda_7: @Composable () -> Unit =
        composableLambdaInstance(
            -139637859,
            false,
            `ComposableSingletons$PrivateChatRowKt$12`.INSTANCE
        ) as @Composable () -> Unit

    internal val lambda_8: @Composable () -> Unit =
        composableLambdaInstance(
            -456619180,
            false,
            `ComposableSingletons$PrivateChatRowKt$13`.INSTANCE
        ) as @Composable () -> Unit

    internal val lambda_9: @Composable () -> Unit =
        composableLambdaInstance(
            -548986964,
            false,
            `ComposableSingletons$PrivateChatRowKt$14`.INSTANCE
        ) as @Composable () -> Unit

    internal val lambda_10: @Composable () -> Unit = composableLambdaInstance(
        -1171946269, false, `ComposableSingletons$PrivateChatRowKt$2`.INSTANCE
    ) as @Composable () -> Unit

    internal val lambda_11: @Composable () -> Unit = composableLambdaInstance(
        1414325109, false, `ComposableSingletons$PrivateChatRowKt$3`.INSTANCE
    ) as @Composable () -> Unit

    internal val lambda_12: @Composable () -> Unit = composableLambdaInstance(
        -1826542996, false, `ComposableSingletons$PrivateChatRowKt$4`.INSTANCE
    ) as @Composable () -> Unit

    internal val lambda_13: @Composable () -> Unit = composableLambdaInstance(
        1956544504, false, `ComposableSingletons$PrivateChatRowKt$5`.INSTANCE
    ) as @Composable () -> Unit

    /**
     * The list is remembered across recompositions and filled once when created. first() throws
     * NoSuchElementException if the loaded JSON yields no messages. The two no-op lambdas fill the
     * remaining arguments.
     */
    internal val lambda_14: @Composable () -> Unit = {
        val received = ResourceUtils.loadReceivedMessageFromJson()
        val list = remember {
            // ResourceUtils runs on every composition, but only the first result reaches the list.
            // Later loads are dropped because remember reuses the existing list.
            mutableStateListOf<IMMessage>().apply { addAll(received) }
        }
        PrivateChatRow(list.first(), {}, {})
    }
}

/*
 * Seven top-level composable lambdas, five taking no receiver and two with a RowScope receiver for
 * row-based content slots; each body emits no UI, so any slot given one renders nothing.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val tocLoginLambda1: @Composable () -> Unit = {
}

internal val tocLoginLambda2: @Composable () -> Unit = {
}

internal val tocLoginLambda3: @Composable () -> Unit = {
}

internal val tocLoginLambda4: @Composable () -> Unit = {
}

internal val tocLoginLambda5: @Composable RowScope.() -> Unit = {
}

internal val tocLoginLambda6: @Composable RowScope.() -> Unit = {
}

internal val tocLoginLambda7: @Composable () -> Unit = {
}

/*
 * Exposes a composable lambda that renders TabRelationShip with a new TabRelationShipViewModel
 * each time it runs.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel

val tabRelationShipLambda1: @Composable () -> Unit = {
    TabRelationShip(model = TabRelationShipViewModel())
}

/*
 * Passes TabRelationShip a directly constructed view model, which is new on every composition.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.runtime.Composable
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel

object TabRelationShipLambda1 {
    @Composable
    fun invoke() {
        TabRelationShip(model = TabRelationShipViewModel())
    }
}

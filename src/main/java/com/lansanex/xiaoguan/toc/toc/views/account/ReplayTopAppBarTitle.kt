/*
 * Renders the given string as plain Text, used by ReplayTopAppBarRightAction as its button
 * content.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ReplayTopAppBarTitle(
    private val rightTitle:String,
) {
    @Composable
    operator fun invoke(columnScope: RowScope){
            Text(
                rightTitle
            )
    }
}

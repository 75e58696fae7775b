/*
 * Draws one dropdown menu row for each string inside the menu's column scope. Clicking a row
 * reports that row's list position to the caller. It then collapses the menu through the same
 * expanded flag the menu reads.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal class MyDropdownMenuItemsLambda(
    private val models: List<String>,
    private val onSelectedItemClick: (Int) -> Unit,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The index is the position in models, so callers must map it back to their own data:
        // tapping the third string sends 2.
        models.forEachIndexed { index, item ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = item,
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                    )
                },
                onClick = {
                    onSelectedItemClick(index)
                    expandedState.value = false
                },
            )

        }
    }

}

/*
 * Shows the given title as plain Text, usable only inside a row because of the RowScope receiver.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.RightTitleText(rightTitle: String) {
    Text(
        text = rightTitle
    )
}

/*
 * Previews MyDropdownMenu at full width with fixed sample arguments and an empty callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true)
fun SearchDropdownPreview() {
    // The named modifier followed by positional arguments compiles only if modifier is the first
    // parameter.
    MyDropdownMenu(
        modifier = Modifier.fillMaxWidth(),
        "不限省份",
        0,
        listOf(""),
        {}
    )
}

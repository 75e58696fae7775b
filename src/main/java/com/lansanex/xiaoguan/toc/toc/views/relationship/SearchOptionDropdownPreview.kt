/*
 * Previews MyDropdownMenu at full width with a province placeholder label, the first option
 * selected and a selection callback that ignores the index.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun SearchOptionDropdownPreview() {
    MyDropdownMenu(modifier = Modifier.fillMaxWidth(),
        rowText = "不限省份",
        selectedIndex = 0,
        options = listOf(""),) {
        index ->
    }
}

/*
 * Previews SearchOptionV bound to a freshly constructed TabRelationShipViewModel holding whatever
 * defaults its constructor sets.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel

@Preview(showBackground = true)
@Composable
fun SearchOptionPreview() {
    val vm = TabRelationShipViewModel()
    SearchOptionV(vm)
}

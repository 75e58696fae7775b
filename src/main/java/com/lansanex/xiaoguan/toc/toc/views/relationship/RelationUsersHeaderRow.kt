/*
 * Draws the fixed header row of the relationship users table: a 40dp light-grey strip with five
 * vertically centred labels laid out from the start edge.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RelationUsersHeaderRow() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(Color(0xFFFAFAFA)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The first and last columns have fixed widths (50dp and 76dp). The three middle columns
        // split the remaining width equally through weight(1f), so a data row must use the same
        // widths to line up under these headers.
        Text(modifier = Modifier.width(50.dp), text = "头像")
        Text(modifier = Modifier.weight(1f), text = "昵称")
        Text(modifier = Modifier.weight(1f), text = "地区")
        Text(modifier = Modifier.weight(1f), text = "行业")
        Text(modifier = Modifier.width(76.dp), text = "拓圈")
    }
}

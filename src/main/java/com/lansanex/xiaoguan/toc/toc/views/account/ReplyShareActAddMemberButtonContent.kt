/*
 * Content for an add-team-member button: an icon and a label laid out side by side, callable only
 * inside a RowScope such as a button's content lambda.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansanex.xiaoguan.toc.R

@Composable
fun RowScope.ReplyShareActAddMemberButtonContent() {
    // The inner Row centres the icon and label vertically and puts 3 dp between them.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(3.dp)) {
        // A null contentDescription leaves the icon unlabeled for accessibility, so the adjacent
        // text carries the meaning.
        Image(ImageBitmap.imageResource(R.drawable.add2), contentDescription = null, modifier = Modifier.size(14.dp, 14.dp))
        Text(text = "添加团队成员", color = Color(0xFF25E4D2), fontSize = 14.sp)
    }
}

/*
 * Draws one bottom navigation entry as a vertically centred column: a 24dp icon above an 11sp
 * label taken from the BottomItemModel. The caller supplies the current selection and this entry's
 * index, then calls the instance like a function inside composition. The comparison of those two
 * values decides which icon is shown.
 */
package com.lansanex.xiaoguan.toc.toc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 底部items
 */
class BottomNavItemContent(
    private val selectedIndex: Int,
    private val index: Int,
    private val screen: BottomItemModel
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only an exact match picks selectedIcon: with selectedIndex 2 and index 0,
            // unselectedIcon is shown. The id must name a raster image resource, because
            // imageResource decodes bitmaps.
            val icon = if (selectedIndex == index) screen.selectedIcon else screen.unselectedIcon
            // contentDescription is null, so the Text label below is what describes this entry.
            Image(
                bitmap = ImageBitmap.imageResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = screen.label,
                modifier = Modifier.padding(top = 2.dp),
                fontSize = 11.sp
            )
        }
    }
}

/*
 * Builds the top bar's leading content: a Row that holds a back button only when isShowBackBtn is
 * true, and is empty when it is false. Both values come from the constructor, so whether the
 * button shows and what a tap does are fixed for each instance.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CustomTabBarTopAppBarContent(
    private val isShowBackBtn: Boolean,
    private val onBackClick: (() -> Unit)?
) {

    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (isShowBackBtn) {
                // The IconButton fills the area left inside this Box after the 12 dp horizontal
                // padding, so its size is set by this modifier chain.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 12.dp)
                        .size(8.dp, 15.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The button shows the back icon; a null onBackClick makes taps do nothing.
                    IconButton(
                        onClick = {
                            onBackClick?.invoke()
                        },
                        modifier = Modifier.fillMaxSize(),
                    ) { CustomTabBarActBackIcon() }
                }
            }
        }
    }
}

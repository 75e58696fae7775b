/*
 * Draws the tab screen body inside the Scaffold's content padding: a horizontally scrolling strip
 * of TabItem entries built from vm.tabs, with one content panel beneath it. The selected index in
 * vm.selectedTab is read to mark the active tab and written by each tab's click. The same index
 * also picks which panel appears, so the highlighted tab and the panel shown below it stay in
 * step.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The Scaffold content of CustomTabBarContent, invoked with the content padding from that slot.
 */
class CustomTabBarContentSlot(
    private val vm: CustomTabBarActViewModel
) {

    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        Box(
            modifier = Modifier.padding(contentPadding),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(
                        space = 0.dp
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The scroll state is remembered so the strip keeps its offset across
                    // recompositions; the 10 dp padding comes after horizontalScroll, so it sits
                    // inside the scrolling area and moves with the tabs.
                    Row(
                        modifier = Modifier
                            .horizontalScroll(rememberScrollState())
                            .padding(10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A tab is linked to its panel only by its position in vm.tabs, so
                        // reordering the list changes which panel each tab opens.
                        vm.tabs.forEachIndexed { index, tab ->
                            TabItem(
                                tab,
                                vm.selectedTab.value == index,
                                {
                                    vm.selectedTab.value = index
                                }
                            )
                        }
                    }
                }
                // 根据选中的 tab 显示对应内容
                if (vm.selectedTab.value == 0) {
                    // Only indices 0 and 1 have their own panels; any other index, such as 2 or 5,
                    // falls through to contentInput.
                    contentTab(vm)
                } else if (vm.selectedTab.value == 1) {
                    contentCopy(vm)
                } else {
                    contentInput(vm)
                }
            }
        }
    }
}

/*
 * Renders the skin screen body: a horizontally scrollable row of two keyboard-layout tabs above a
 * skin grid for the chosen tab. The tab index is local remembered state. Switching to a tab whose
 * skin list is empty asks the view model to refresh that list first. Tapping a skin hides the
 * keyboard, stores the skin in the caller's selectedSkin state and sets showAlert, so whoever owns
 * those states can show the dialog.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin

/**
 * The invoke operator lets an instance be used wherever a composable taking PaddingValues is
 * expected. The MutableState values belong to the caller and are only written here.
 */
internal class SkinContentLambda(
    private val model: SkinActViewModel,
    private val controller: SoftwareKeyboardController?,
    private val selectedSkin: MutableState<Skin?>,
    private val showAlert: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // Held with remember, so the selection falls back to the first tab (index 0) whenever this
        // composable leaves composition and comes back.
        var selectedTabIndex by remember { mutableStateOf(0) }
        Box(
            modifier = Modifier.padding(contentPadding),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val tabs = listOf(
                    "拼音9键",
                    "拼音26键"
                )
                Row (
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState())
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    tabs.forEachIndexed { index, title ->
                        val isActive = selectedTabIndex == index
                        TabItem(
                            text = title,
                            selected = isActive,
                            onClick = {
                                controller?.hide()
                                // 刷新
                                if (index == 0) {
                                    // The refresh runs only when the list is empty, so going back
                                    // to a tab that already holds skins keeps its loaded pages.
                                    if (model.skins9.size == 0) {
                                        model.refresh9()
                                    }
                                }
                                if (index == 1) {
                                    if (model.skins26.size == 0) {
                                        model.refresh26()
                                    }
                                }
                                selectedTabIndex = index
                            }
                        )
                    }
                }
                // 根据当前选中的标签页内容
                if (selectedTabIndex == 0) {
                    val skins9 = model.skins9
                    // The grid gets this layout's own refresh and load-more callbacks. Any tab
                    // index other than 0 takes the 26-key branch below.
                    SkinGrid(
                        skins9,
                        { model.refresh9() },
                        { model.loadMore9() }
                    ) { skin -> // 点击皮肤后弹框
                        controller?.hide()
                        // A tap only writes the caller's shared states. No request goes to the
                        // view model here.
                        selectedSkin.value = skin
                        showAlert.value = true
                    }
                }else {
                    val skins26 = model.skins26
                    SkinGrid(
                        skins26,
                        { model.refresh26() },
                        { model.loadMore26() }
                    ) {skin -> // 点击皮肤后弹框
                        controller?.hide()
                        selectedSkin.value = skin
                        showAlert.value = true
                    }
                }
            }
        }
    }
}

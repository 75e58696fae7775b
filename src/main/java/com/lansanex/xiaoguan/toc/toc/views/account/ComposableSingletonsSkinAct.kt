/*
 * Defines reusable composable lambdas for the skin screen: a back-navigation icon, a text label
 * for a row slot, and a sample that builds a SkinActViewModel, fills its skins9 list through
 * ResourceUtils and renders SkinContent with three no-op callbacks.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.toc.utils.ResourceUtils

/**
 * The null contentDescription leaves this icon without an accessibility label.
 */
internal val navBackIcon: @Composable () -> Unit = {
    Icon(ImageBitmap.imageResource(R.drawable.nav_back), contentDescription = null)
}

/**
 * The RowScope receiver lets this lambda fill a Row-based content slot, such as a button's.
 */
internal val restoreDefaultSkinText: @Composable RowScope.() -> Unit = {
    Text("\u6062\u590d\u9ed8\u8ba4\u76ae\u80a4")
}

/**
 * A new SkinActViewModel is built on every composition, and only the remembered list it receives
 * survives recomposition.
 */
internal val skinContentSample: @Composable () -> Unit = {
    val model = SkinActViewModel()
    // skins loaded from the bundled JSON are kept in a remembered state list
    model.skins9 = remember { mutableStateListOf() }
    if (model.skins9.isEmpty()) model.skins9.addAll(ResourceUtils.loadSkinsFromJson())
    SkinContent(model, {}, {}, {})
}

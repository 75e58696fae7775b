/*
 * Draws the wand icon and fixed label shown inside the optimize button. The icon version depends
 * on whether the view model's option_name holds non-blank text. The text colour is not set here
 * and comes from the enclosing button.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import com.lansanex.xiaoguan.toc.R

/**
 * AI助手编辑模块优化标签组件
 * 显示魔法棒图标和"一键完善"文本标签
 *
 * @param model 视图模型，用于判断禁用状态
 */
@Composable
fun RowScope.AIAgentEditOptimizeLabel(model: AIAgentEditViewModel) {
    // Null, empty and whitespace-only names all count as disabled, so a name of "  " gives the
    // gray wand.
    val isEnabled = model.option_name.isNullOrBlank().not()

    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The two branches differ only in the drawable and keep the same 15 by 15 size, so the
        // label does not shift when the state flips.
        if (isEnabled){
            Image(
                bitmap = ImageBitmap.imageResource(id = R.drawable.magic_wand),
                contentDescription = null,
                modifier = Modifier.width(15.dp).height(15.dp)
            )
        }else{
            Image(
                bitmap = ImageBitmap.imageResource(id = R.drawable.magic_wand_gray),
                contentDescription = null,
                modifier = Modifier.width(15.dp).height(15.dp)
            )
        }

        // With no colour of its own, this text takes the content colour that
        // AIAgentEditRightAction gives its TextButton, which is blue or gray by the same
        // blank-name check.
        Text(text = "一键完善")
    }
}

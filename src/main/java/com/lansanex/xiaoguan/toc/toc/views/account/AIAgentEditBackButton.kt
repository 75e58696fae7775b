/*
 * Draws a back arrow icon inside a small box centred vertically in the top bar; a tap calls the
 * optional callback, and a null callback makes the tap do nothing.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lansanex.xiaoguan.toc.R

/**
 * AI助手编辑模块返回按钮组件
 * 作为顶部栏左侧的返回操作按钮
 *
 * @param onBackClick 返回按钮点击回调
 */
@Composable
fun AIAgentEditBackButton(
    onBackClick: (() -> Unit)?
){
    // Padding is applied before size, so the 12dp margin on each side lies outside the 8dp-wide
    // area that the button fills.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                horizontal = 12.dp
            )
            .size(width = 8.dp, height = 15.dp),
        contentAlignment = Alignment.Center
    ){
        // fillMaxSize makes the button take the box's area instead of its own default size. The
        // icon has no content description, so it gives no spoken label.
        IconButton(
            onClick = { onBackClick?.invoke() },
            modifier = Modifier.fillMaxSize(),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.back),
                    contentDescription = null,
                )
            }
        )
    }
}

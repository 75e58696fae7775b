/*
 * Previews ErrorAlert with a long multi-paragraph message and a no-op callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

/**
 * showBackground draws a background behind the preview content.
 */
@Preview(showBackground = true)
@Composable
fun ErrorAlertPreview() {
    // The message has line breaks and a blank line, so the preview shows how long, multi-paragraph
    // text is laid out.
    val str = "在这个例子中，Modifier.verticalScroll 被应用到 Column 上，使得它可以滚动。然后将你的 Text 放入 Column 中即可。\n" +
            "总的来说，你可以通过添加 .verticalScroll() 到你的 Modifier 中来使得你的 composable 变得可滚动。\n\n" +
            "请注意，很重要的一点是要记住你的 scroll state（滚动状态），这样才能在重新组合时恢复滚动位置。这可以通过 rememberScrollState() 来实现。"
    // remember keeps the callback reference stable across recompositions.
    ErrorAlert(str, remember { ::defaultCallback })
}
/**
 * 默认用于错误弹框预览的回调函数
 *
 * @return Unit
 */
private fun defaultCallback() = Unit

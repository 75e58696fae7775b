package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

/**
 * CustomTabBarContent 预览
 */
@Preview
@Composable
fun CustomTabBarActPreview() {
    // The ViewModel is built directly, while remember keeps each no-op callback reference the same
    // across recompositions.
    CustomTabBarContent(
        CustomTabBarActViewModel(),
        remember { ::defaultCallbackFirst },
        remember { ::defaultCallbackSecond }
    )
}

/**
 * 默认 CustomTabBarContent 预览使用的回调方法
 *
 * @return Unit
 */
private fun defaultCallbackFirst() = Unit
/**
 * 默认 CustomTabBarContent 预览使用的回调方法
 *
 * @return Unit
 */
private fun defaultCallbackSecond() = Unit

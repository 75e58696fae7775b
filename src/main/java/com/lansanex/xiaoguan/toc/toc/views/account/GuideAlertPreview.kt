/*
 * Previews GuideAlert on a background with a no-op callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

/**
 * 引导弹框预览
 */
@Preview(showBackground = true)
@Composable
fun GuideAlertPreview() {
    // The remembered function reference stays the same across recompositions.
    GuideAlert(remember { ::defaultCallback })
}
/**
 * 默认引导弹框预览的回调函数
 *
 * @return Unit
 */
private fun defaultCallback() = Unit

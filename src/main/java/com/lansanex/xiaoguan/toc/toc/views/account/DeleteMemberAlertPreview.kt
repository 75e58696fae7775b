/*
 * Shows the delete-member dialog in a preview, using a new ReplyShareActViewModel and two no-op
 * callbacks so nothing real runs.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

/**
 * 删除成员弹框的内容预览
 */
@Preview
@Composable
private fun DeleteMemberAlertPreview() {
    // remember keeps both function references the same across recompositions.
    DeleteMemberAlert(
        ReplyShareActViewModel(),
        remember { ::defaultCallbackFirst },
        remember { ::defaultCallbackSecond }
    )
}

/**
 * 默认用于删除成员弹框预览的回调函数
 *
 * @return Unit
 */
private fun defaultCallbackFirst() = Unit
/**
 * 默认用于删除成员弹框预览的回调函数
 *
 * @return Unit
 */
private fun defaultCallbackSecond() = Unit

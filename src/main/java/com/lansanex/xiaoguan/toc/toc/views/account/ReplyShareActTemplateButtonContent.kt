/*
 * Content for a template-download button: a single default-styled label, usable only within a
 * RowScope.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.ReplyShareActTemplateButtonContent() {
    Text(text = "下载模版")
}

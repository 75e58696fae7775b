/*
 * Preview that renders NeedInputWechatAlert with a trailing lambda that does nothing.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun NeedInputWechatAlertPreview() {
    NeedInputWechatAlert {

    }
}

/*
 * Top-level composable lambdas with fixed Chinese text for the user info screen: a right-aligned
 * hint, a RowScope "保存" label, and a UserInfoContent call with no image and no-op handlers.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * fillMaxWidth lets TextAlign.Right push each wrapped line to the right edge instead of just
 * sizing to the text.
 */
internal val userInfoLambda1: @Composable () -> Unit = {
    Text(
        text = "请填写您的主销产品或服务，以帮助您更好的拓展人脉(建议不超过20字)",
        modifier = Modifier.fillMaxWidth(),
        fontSize = 14.sp,
        textAlign = TextAlign.Right
    )
}

/**
 * The RowScope receiver lets this lambda fill a row-based content slot such as a button's.
 */
internal val userInfoLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = "保存",
        fontSize = 15.sp
    )
}

// Preview content: the first two parameters keep their defaults
internal val userInfoLambda3: @Composable () -> Unit = {
    UserInfoContent(
        imgUrl = null,
        onBackClick = {},
        onSaveClick = {},
        onAvatorClick = {}
    )
}

/*
 * Holds composable lambdas: one draws a full-width prompt line, the other renders AddPhoneAlert
 * with a fixed eleven-digit number and three no-op callbacks.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ObjectPropertyName", "FunctionName")
object AddPhoneAlertLambdas {
    val `lambda-1`: @Composable () -> Unit = {
        Text(text = "请输入您的的手机号", modifier = Modifier.fillMaxWidth())
    }

    val `lambda-2`: @Composable () -> Unit = { AddPhoneAlert("12345678901", {}, {}, {}) }
}

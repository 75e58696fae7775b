/*
 * Wraps the optimize label in a text button that guards the optimize callback. A tap shows a toast
 * for a blank name or a non-VIP user, and otherwise runs the callback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lansanex.xiaoguan.toc.theme.primaryBlueColor
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.showToast

/**
 * AI助手编辑模块右侧操作按钮组件
 * 显示"一键完善"按钮，包含权限检查和优化功能
 *
 * 功能：
 * 1. 检查名称是否为空
 * 2. 检查VIP权限
 * 3. 执行优化回调
 *
 * @param vm AI助手编辑视图模型
 * @param context 上下文，用于显示Toast
 * @param onRightClick 点击按钮时的回调函数
 */
@Composable
fun RowScope.AIAgentEditRightAction(
    vm: AIAgentEditViewModel,
    context: Context,
    onRightClick: (() -> Unit)?,
){
    // This repeats the label's blank-name rule, so the button colour and the wand icon always
    // agree.
    val isEnabled = vm.option_name.isNullOrBlank().not()
    // The button is never disabled, so a gray tap still reaches the checks below and shows a toast
    // explaining the block.
    TextButton(
        onClick = {
            when {
                // The checks run in order, so a blank name is reported first even for a non-VIP
                // user.
                vm.option_name.isNullOrBlank() -> context.showToast("请输入名称")
                // VIP status is read from shared preferences on each tap. A null onRightClick
                // makes a passing tap do nothing.
                getIsVIP(context.getSharedPrefs()).not() -> context.showToast("会员可用")
                else -> onRightClick?.invoke()
            }
        },
        colors = ButtonDefaults.textButtonColors(contentColor = if (isEnabled) primaryBlueColor else Color.Gray),
        content = { AIAgentEditOptimizeLabel(vm) }
    )
}

/*
 * Pads the bottom of a ListView by appending an empty, full-width footer view whose height is the
 * given dp value, 44 by default, converted to pixels.
 */
package com.lansanex.xiaoguan.toc.components

import android.content.Context
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import com.lansanex.xiaoguan.toc.utils.dpToPx

/**
 * 在 ListView 底部添加一个固定高度的空白项
 * @param context 上下文（用于获取dp转换工具）
 * @param dp 要设置的高度（默认44dp）
 */
fun ListView.addBottomSpacing(context: Context, dp: Int = 44) {
    // 将dp转换为px
    val heightPx = dp.dpToPx(context)

    // 创建空白视图
    val spacingView = View(context).apply {
        // ListView footers take AbsListView.LayoutParams, and this empty view gets its size only
        // from this height.
        layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            heightPx
        )
    }

    // 添加到底部
    addFooterView(spacingView)
}

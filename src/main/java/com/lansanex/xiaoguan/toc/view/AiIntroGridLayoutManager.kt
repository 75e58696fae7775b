/*
 * Lays out items in a three-column grid and forces every item's width to an equal share of the
 * horizontal space left after padding, both for params the layout manager creates and for params
 * it is asked to check.
 */
package com.lansanex.xiaoguan.toc.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 重写 {@link #checkLayoutParams(RecyclerView.LayoutParams)} 和 {@link #generateDefaultLayoutParams()}
 * 方法，让每个 item view 的宽度均分可用宽度
 */
class AiIntroGridLayoutManager(context: Context) : GridLayoutManager(context, 3) {
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // This check writes the width as a side effect, so every child is resized. For example,
        // 1080 px with 30 px padding on each side gives (1080 - 60) / 3 = 340 px per item.
        lp.width = (width - paddingLeft - paddingRight) / spanCount
        return true
    }
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return GridLayoutManager.LayoutParams(
            (width - paddingLeft - paddingRight) / spanCount,
            RecyclerView.LayoutParams.WRAP_CONTENT)
    }
}

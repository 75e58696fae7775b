package com.lansanex.xiaoguan.toc.components

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.utils.dpToPx

/**
 * 在 RecyclerView 最后一项下方留出固定高度的空白
 * @param dp 空白高度（默认44dp）
 */
class BottomSpacingItemDecoration @JvmOverloads constructor(context: Context, dp: Int = 44) :
    RecyclerView.ItemDecoration() {

    private val heightPx = dp.dpToPx(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = heightPx
        }
    }
}

package com.lansanex.xiaoguan.toc.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.utils.dpToPx

/**
 * Leaves dp on every side of each grid cell, so neighbouring cells are 2 * dp apart.
 */
class SpacesItemDecoration3(dp: Int, context: Context) : RecyclerView.ItemDecoration() {

    private val space = dp.dpToPx(context)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}

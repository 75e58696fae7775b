/*
 * Extension functions decide, for each bound row, whether a keyword item's text shows as one block
 * or as a stack of separately tappable lines. autoSplit breaks the holder's mVal text on runs of
 * line breaks. When more than one non-blank piece remains it hands off to splitStatus; otherwise
 * normalStatus hides the split container and button. splitStatus rebuilds splitll on every call
 * and reads model.isSplit to choose the expanded or collapsed mode, and the button flips that flag
 * and calls splitStatus again. Tapping a line goes through onTextClick to the adapter's listener.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordItemResult
import com.lansanex.xiaoguan.toc.utils.dpToPx

fun RMBContentAdapter.autoSplit(holder: RMBContentAdapter.ViewHolder, model: KeyWordItemResult) {
    // For example "A\n\r\nB\n" splits into ["A", "B", ""], and the blank filter leaves two
    // entries, so the split view is used; a single-line text leaves one entry and goes to
    // normalStatus.
    val texts = holder.mVal.text.split(Regex("[\\n\\r]+")).filter { it.isNotBlank() }
    if (texts.size > 1) {
        splitStatus(holder, texts, model)
    }else{
        normalStatus(holder)
    }
}

fun RMBContentAdapter.normalStatus(holder: RMBContentAdapter.ViewHolder){
    holder.splitll.removeAllViews()
    holder.splitll.visibility = View.GONE
    holder.splitBtn.visibility = View.GONE
}

fun RMBContentAdapter.splitStatus(
    holder: RMBContentAdapter.ViewHolder,
    texts: List<String>,
    model: KeyWordItemResult
) {
    // Clearing first stops repeated calls, from rebinding or from the toggle button, from
    // appending duplicate rows.
    holder.splitll.removeAllViews()
    if (model.isSplit) {
        holder.mVal.visibility = View.GONE
        holder.splitll.visibility = View.VISIBLE
        holder.splitBtn.visibility = View.VISIBLE
        holder.splitBtn.text = "合并"
        holder.splitBtn.setOnClickListener {
            model.isSplit = !model.isSplit
            splitStatus(holder, texts, model)
        }
        // When texts come from autoSplit, no entry holds a newline, so the inner split gives one
        // line per entry. A divider follows every entry except the last, so three entries give
        // three lines and two dividers.
        texts.forEachIndexed { i, t ->
            val split = t.split("\n")
            split.forEach { line ->
                val tv = TextView(mContext)
                tv.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                tv.setTextColor(Color.parseColor("#0A7808"))
                tv.textSize = 14f
                tv.text = line
                // 添加上下内边距来保持行高
                val padding = 6.dpToPx(tv.context) // 可以根据需要调整这个值

                tv.setPadding(0, padding, 0, padding)
                tv.setOnClickListener {
                    // Passes only the tapped line, not the whole text.
                    onTextClick(model, line)
                }
                holder.splitll.addView(tv)
                if (i < texts.size - 1) {
                    val divider = View(mContext)
                    val heightPx = 1.dpToPx(divider.context)
                    divider.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        heightPx
                    )
                    divider.setBackgroundColor(
                        ContextCompat.getColor(
                            divider.context,
                            R.color.divider_gray
                        )
                    )
                    holder.splitll.addView(divider)
                }
            }
        }
    } else {
        holder.mVal.visibility = View.VISIBLE
        holder.splitll.visibility = View.GONE
        holder.splitBtn.text = "拆分"
        holder.splitBtn.visibility = View.VISIBLE
        holder.splitBtn.setOnClickListener {
            model.isSplit = !model.isSplit
            splitStatus(holder, texts, model)
            // After expanding, the row height is set back to wrap content so the item can grow to
            // fit the added lines.
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}


fun RMBContentAdapter.onTextClick(model: KeyWordItemResult, tex: String) {
    // Nothing happens when no listener is set. Otherwise the item is marked as last used and the
    // whole list is rebound before the listener receives the item id, the constant 1 and the
    // tapped text.
    mListener?.let {
        markLastUse(model)
        notifyDataSetChanged()
        mListener?.searchKeywordOnCopy(model.id, 1, tex)
    }
}

/*
 * Adds extension functions to QASceneAdapter that show an answer either as one block or as
 * separate tappable lines. autoSplit breaks the holder's text on line breaks and drops blank
 * pieces. With more than one piece left, splitStatus shows merged or split form according to
 * model.isSplit; otherwise normalStatus hides the split controls. Tapping a line runs onTextClick,
 * which marks the model last used and reports that line through the listener.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAKeyWordItemResult
import com.lansanex.xiaoguan.toc.utils.dpToPx

fun QASceneAdapter.autoSplit(holder: QASceneAdapter.ViewHolder, model: QAKeyWordItemResult) {
    // Splits on runs of CR/LF. For example, "a\r\n\r\nb\n " yields "a", "b" and " ", the blank " "
    // is dropped, and the two remaining lines trigger the split view.
    val stringList = holder.mVal.text.split("[\\n\\r]+".toRegex())
    val realStringList = mutableListOf<String>()
    for (s in stringList) {
        if (s.isNotBlank()) {
            realStringList.add(s)
        }
    }
    if (realStringList.count() > 1) {
        splitStatus(holder, realStringList, model)
    } else {
        normalStatus(holder)
    }
}

fun QASceneAdapter.splitStatus(
    holder: QASceneAdapter.ViewHolder,
    texts: MutableList<String>,
    model: QAKeyWordItemResult
) {
    // Clears old rows first, so repeated toggles or rebinds do not duplicate lines.
    holder.splitll.removeAllViews()
    if (model.isSplit) {
        holder.mVal.visibility = View.GONE
        holder.splitll.visibility = View.VISIBLE
        holder.splitBtn.visibility = View.VISIBLE
        holder.splitBtn.text = "合并"
        // The flag lives on the model, so a later rebind keeps the chosen state.
        holder.splitBtn.setOnClickListener {
            model.isSplit = !model.isSplit
            splitStatus(holder, texts, model)
        }
        var index = 0
        for (text in texts) {
            for (s in text.split("\n")) {
                val tv = TextView(mContext)
                val lp =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                tv.layoutParams = lp
                tv.setTextColor(Color.parseColor("#0A7808"))
                tv.textSize = 14f
                tv.text = s
                tv.setPadding(0, 6.dpToPx(tv.context), 0, 6.dpToPx(tv.context))
                tv.setOnClickListener {
                    onTextClick(model, s)
                }
                holder.splitll.addView(tv)
                // index counts entries of texts, so a divider follows every line except the ones
                // from the last entry; three entries give two dividers.
                if (index < texts.size - 1) {
                    val divider = View(mContext)
                    val lp =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1.dpToPx(divider.context)
                        )
                    divider.layoutParams = lp
                    divider.setBackgroundColor(ContextCompat.getColor(divider.context, R.color.divider_gray))
                    holder.splitll.addView(divider)
                }
            }
            index++
        }
    } else {
        holder.mVal.visibility = View.VISIBLE
        holder.splitll.visibility = View.GONE
        holder.splitBtn.text = "拆分"
        holder.splitBtn.visibility = View.VISIBLE
        holder.splitBtn.setOnClickListener {
            model.isSplit = !model.isSplit
            splitStatus(holder, texts, model)
            // Resets the row height to WRAP_CONTENT so the row grows to fit the newly added lines.
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}

fun QASceneAdapter.normalStatus(holder: QASceneAdapter.ViewHolder) {
    holder.splitll.removeAllViews()
    holder.splitll.visibility = View.GONE
    holder.splitBtn.visibility = View.GONE
}

fun QASceneAdapter.onTextClick(model: QAKeyWordItemResult, tex: String) {
    // With no listener set, nothing happens at all, including markLastUse.
    mListener?.let {
        markLastUse(model)
        notifyDataSetChanged()
        it.searchKeywordOnCopy(model.id, 1, tex)
    }
}

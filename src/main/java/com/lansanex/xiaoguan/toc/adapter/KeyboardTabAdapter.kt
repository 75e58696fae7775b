/*
 * Renders keyboard tab icons in a RecyclerView and spreads them evenly across the list's measured
 * width. A one-shot global layout listener computes itemWidth once the RecyclerView has a size,
 * and onCreateViewHolder and onBindViewHolder apply it to each cell. Selection is stored as
 * isSelected flags on the items themselves: selected() sets them by id and fires the callback,
 * setTab() sets them by type silently, and clearSelected() resets them all. A local icon resource
 * is set first, and a non-blank remote URL is then loaded over it with Glide.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.internal.ViewUtils
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.view.KeyboardTabItem
import com.lansanex.xiaoguan.toc.view.KeyboardTabType

class KeyboardTabAdapter(
    var datas: MutableList<KeyboardTabItem>,
    val recyclerView: RecyclerView,
    val onItemClick: OnItemClick
) :
    RecyclerView.Adapter<KeyboardTabAdapter.ViewHolder>() {

    /**
     * Set by selected() and cleared by clearSelected(); setTab() leaves it unchanged.
     */
    private var mSelect: Int? = null

    fun interface OnItemClick {
        fun onItemClick(item: KeyboardTabItem)
    }

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                // Each cell gets width divided by the item count for 4 or 5 items, and by 6
                // otherwise. For example, 1080 px gives 270 for 4 items, 216 for 5, and 180 for 3
                // or 7.
                if (itemWidth == 0 && recyclerView.width > 0) {
                    itemWidth = if (datas.size == 4) {
                        recyclerView.width / 4
                    } else if (datas.size == 5) {
                        recyclerView.width / 5
                    } else {
                        recyclerView.width / 6
                    }
                    notifyDataSetChanged()
                }

                // The listener is removed after the first layout pass even if the width was still
                // 0, so itemWidth then stays 0 until resetTabWidth() is called.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv: ImageView = view.findViewById(R.id.item_keyboard_tab_iv)
    }

    /**
     * A value of 0 means no measured width yet, and onBindViewHolder only applies the width when
     * it is positive.
     */
    private var itemWidth = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_keyboard_tab, parent, false)
        // Views inflated before measurement get width 0 and are corrected on the rebind that the
        // layout listener triggers.
        val lp = view.layoutParams
        lp.width = itemWidth
        view.layoutParams = lp
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun clearSelected() {
        mSelect = null
        for (tabItem in datas) {
            tabItem.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * Uses the same 4/5/other rule. Call it after datas changes size or the list resizes; it
     * notifies even when the width is still 0.
     */
    fun resetTabWidth() {
        if (recyclerView.width > 0) {
            itemWidth = if (datas.size == 4) {
                recyclerView.width / 4
            } else if (datas.size == 5) {
                recyclerView.width / 5
            } else {
                recyclerView.width / 6
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (itemWidth > 0) {
            var lp = holder.itemView.layoutParams
            lp.width = itemWidth
            holder.itemView.layoutParams = lp
        }
        val tabItem = datas[position]
        // Cancels any pending remote load, so a recycled view does not later receive the previous
        // item's image.
        Glide.with(holder.iv.context).clear(holder.iv)
        if (tabItem.isSelected) {
            holder.iv.setImageResource(tabItem.selectedIcon)
        } else {
            holder.iv.setImageResource(tabItem.icon)
        }
        // Item sizes are in dp, are converted to px here, and are truncated by toInt().
        val widthPx =
            ViewUtils.dpToPx(holder.itemView.context, tabItem.width)
        val heightPx =
            ViewUtils.dpToPx(holder.itemView.context, tabItem.height)
        var lp = holder.iv.layoutParams
        lp.width = widthPx.toInt()
        lp.height = heightPx.toInt()
        holder.iv.layoutParams = lp

        // The local resource stays visible until the remote image, if one is set, finishes
        // loading.
        if (tabItem.isSelected) {
            if (!tabItem.httpSelectedIcon.isNullOrBlank()) {
                Glide.with(holder.iv.context)
                    .load(tabItem.httpSelectedIcon)
                    .into(holder.iv)
            }
        } else {
            if (!tabItem.httpIcon.isNullOrBlank()) {
                Glide.with(holder.iv.context)
                    .load(tabItem.httpIcon)
                    .into(holder.iv)
            }
        }

        holder.itemView.setOnClickListener {
            selected(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selected(position: Int) {
        mSelect = position
        for (tabItem in datas) {
            // Matching is by id, so every item that shares the tapped item's id becomes selected.
            tabItem.isSelected = tabItem.id == datas[position].id
        }
        notifyDataSetChanged()
        onItemClick.onItemClick(datas[position])
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setTab(tabType: KeyboardTabType) {
        for (tabItem in datas) {
            // Unlike selected(), this does not fire onItemClick or update mSelect.
            tabItem.isSelected = tabItem.type == tabType
        }
        notifyDataSetChanged()
    }
}

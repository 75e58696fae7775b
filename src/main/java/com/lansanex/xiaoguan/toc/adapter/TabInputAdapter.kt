/*
 * A tab strip of TabInputType entries in which each row is a plain text label from
 * getKeyboardTitle, and a tap hands the entry to the OnItemClick callback.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.view.TabInputType

class TabInputAdapter(var datas: List<TabInputType>, val recyclerView: RecyclerView, val onItemClick:OnItemClick) :
    RecyclerView.Adapter<TabInputAdapter.ViewHolder>() {
    interface OnItemClick {
        fun onItemClick(item:TabInputType)
    }

    private var itemWidth = 0

    private var mSelect: Int? = null


    /**
     * Holds no view fields; binding works on itemView directly.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tab_input, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return datas.size
    }


    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The root of item_tab_input must be a TextView, because binding casts itemView to one and
        // throws ClassCastException otherwise.
        val data = datas[position]
        (holder.itemView as TextView).text = data.getKeyboardTitle()
        // The tap looks up datas at the position captured when the row was bound.
        holder.itemView.setOnClickListener { onItemClick.onItemClick(datas[position]) }
    }
}

/*
 * A copy-panel tab strip whose rows come in three kinds. The ADD entry shows one icon, the HUI_FU
 * entry shows another, and every other TabCopyType shows its getKeyboardTitle text. Each bind sets
 * the visibility of all three views, because a recycled row may have shown a different kind
 * before. Clicks pass the entry unchanged to the OnItemClick callback.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.view.TabCopyType

class TabCopyAdapter(var datas: List<TabCopyType>, val recyclerView: RecyclerView, val onItemClick:OnItemClick) :
    RecyclerView.Adapter<TabCopyAdapter.ViewHolder>() {
    interface OnItemClick {
        fun onItemClick(item:TabCopyType)
    }

    private var itemWidth = 0

    private var mSelect: Int? = null


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv: ImageView = view.findViewById(R.id.item_copy_iv)
        val iv_huifu: ImageView = view.findViewById(R.id.item_copy_iv_huifu)
        val tv: TextView = view.findViewById(R.id.item_copy_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tab_copy, parent, false)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        return datas.size
    }


    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = datas[position]
        // Each branch leaves exactly one of the three views visible.
        if (data == TabCopyType.ADD) {
            holder.iv.visibility = View.VISIBLE
            holder.iv_huifu.visibility = View.GONE
            holder.tv.visibility = View.GONE

        } else if (data == TabCopyType.HUI_FU){
            holder.iv_huifu.visibility = View.VISIBLE
            holder.iv.visibility = View.GONE
            holder.tv.visibility = View.GONE
        } else {
            holder.iv.visibility = View.GONE
            holder.iv_huifu.visibility = View.GONE
            holder.tv.text = data.getKeyboardTitle()
            holder.tv.visibility = View.VISIBLE

        }

        // datas is read when the click happens, not when the row is bound, so the lookup uses
        // whatever list is assigned at that moment.
        holder.itemView.setOnClickListener { onItemClick.onItemClick(datas[position]) }
    }
}

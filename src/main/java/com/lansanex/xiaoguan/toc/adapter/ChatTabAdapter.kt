/*
 * Shows ChatTip items as titled tab rows. A tap stores the row's position in mSelect, redraws all
 * rows, and then passes the tapped ChatTip to the OnItemClick listener. clearSelected sets mSelect
 * back to null.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ChatTip

class ChatTabAdapter(val datas: List<ChatTip>, val onItemClick:OnItemClick) : RecyclerView.Adapter<ChatTabAdapter.ViewHolder>() {

    /**
     * The callback receives the ChatTip object itself, not its position.
     */
    interface OnItemClick {
        fun onItemClick(chatTip:ChatTip)
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.title_tv)
    }

    /**
     * Holds the selected position, or null when no tab is selected.
     */
    private var mSelect: Int? = null

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = datas[position]
            holder.title.text = data.name
        holder.itemView.setOnClickListener {
            selected(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_tab, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Resets the selection and redraws every row; the listener is not called.
     */
    fun clearSelected() {
        mSelect = null
        notifyDataSetChanged()
    }

    /**
     * Code can call this directly as well as through a row tap. The order is: store the position,
     * redraw, then notify the listener with datas[position].
     */
    fun selected(position: Int) {
        mSelect = position
        notifyDataSetChanged()
        onItemClick.onItemClick(datas[position])
    }
}

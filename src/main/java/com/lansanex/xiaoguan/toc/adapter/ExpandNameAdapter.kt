/*
 * Shows ExpandName items as a radio-style list. The selected state lives in each item's isSelected
 * flag, not in the adapter. selected() sets the flags, redraws every row, and reports the tapped
 * position and name to onItemClick.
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
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ExpandName

class ExpandNameAdapter(val datas: List<ExpandName>, val onItemClick:(Int,String) -> Unit) : RecyclerView.Adapter<ExpandNameAdapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var image: ImageView = v.findViewById(R.id.expand_iv)
            val title: TextView = v.findViewById(R.id.expand_title)
        }

    private var mSelect: Int? = null

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = datas[position]
        holder.title.text = data.name
        // The radio icon is chosen only from the item's isSelected flag, so a redraw after
        // selected() shows the new choice.
        if (data.isSelected) {
            holder.image.setImageResource(R.drawable.keyboard_radio_selected)
        } else {
            holder.image.setImageResource(R.drawable.keyboard_radio)
        }
        holder.itemView.setOnClickListener {
            selected(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_expand_name, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Can be called from code to preselect an item. The callback still fires after the redraw.
     */
    fun selected(position: Int) {
        mSelect = position
        datas.forEach {
            // Matching is by name, not by position. For example, with names A, B, A, tapping index
            // 2 marks both index 0 and index 2 as selected and B as not selected.
            it.isSelected = it.name == datas[position].name
        }
        notifyDataSetChanged()
        onItemClick(position, datas[position].name)
    }
}

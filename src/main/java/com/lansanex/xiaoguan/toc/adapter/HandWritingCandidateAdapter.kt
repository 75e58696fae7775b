/*
 * Shows candidate strings in a RecyclerView, one TextView per entry, and hands the tapped string
 * to the onItemClick lambda. Binding sets the text and a click listener, and the listener goes
 * through selected(), which refreshes the whole list before calling the lambda.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R

class HandWritingCandidateAdapter(
    val datas: MutableList<String>,
    val onItemClick: (content: String) -> Unit
) :
    RecyclerView.Adapter<HandWritingCandidateAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.handing_writing_item_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hand_writing_candidate, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The listener keeps the position from bind time, so datas must not be reordered or shrunk
     * without notifying the adapter.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = datas[position]
        holder.title.text = item
        holder.itemView.setOnClickListener {
            selected(position)
        }
    }

    /**
     * Can also be called directly, but position must lie within datas.
     */
    fun selected(position: Int) {
        notifyDataSetChanged()
        onItemClick.invoke(datas[position])
    }
}

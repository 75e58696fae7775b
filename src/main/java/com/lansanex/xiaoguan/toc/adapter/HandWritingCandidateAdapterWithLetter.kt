/*
 * Works like the string candidate adapter but holds Letter entities. It displays each Letter's
 * letterRemovedAssociatePrefix and passes the whole Letter, not the displayed text, to
 * onItemClick. A tap goes through selected(), which refreshes the list and then calls back.
 */
package com.lansanex.xiaoguan.toc.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.db.entity.Letter

class HandWritingCandidateAdapterWithLetter(
    val datas: MutableList<Letter>,
    val onItemClick: (Letter) -> Unit
) : RecyclerView.Adapter<HandWritingCandidateAdapterWithLetter.ViewHolder>() {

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
     * The click listener keeps the bound position, so any change to datas needs a notify call
     * before the next tap.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val letter = datas[position]
        holder.title.text = letter.letterRemovedAssociatePrefix
        holder.itemView.setOnClickListener {
            selected(position)
        }
    }

    fun selected(position: Int) {
        notifyDataSetChanged()
        onItemClick.invoke(datas[position])
    }
}

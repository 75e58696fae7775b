/*
 * Lists Letter entries in item_correction_letter rows, showing each entry's letter text. A tap
 * passes that Letter to onItemClick.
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

/**
 * The list is a mutable ArrayList. The adapter only reads it, with getItemCount tracking its
 * current size.
 */
class CorrectionLetterAdapter(val datas: ArrayList<Letter>,val onItemClick: (Letter) -> Unit) : RecyclerView.Adapter<CorrectionLetterAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.title_tv)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = datas[position]
        holder.title.text = data.letter
        holder.itemView.setOnClickListener {
            // The Letter is looked up from datas at tap time, using the position captured at bind
            // time.
            onItemClick.invoke(datas[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_correction_letter, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return datas.size
    }
}

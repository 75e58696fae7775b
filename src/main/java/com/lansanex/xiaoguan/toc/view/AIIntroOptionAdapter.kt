/*
 * Shows each AIIntroOption's option_name as a row in a RecyclerView and reports taps through
 * onItemClick with the tapped option. The list is read as given, so its order is the display
 * order.
 */
package com.lansanex.xiaoguan.toc.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R

class AIIntroOptionAdapter(
    private val items: List<AIIntroOption>,
    private val onItemClick: (AIIntroOption) -> Unit
) : RecyclerView.Adapter<AIIntroOptionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_option, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = items[position]
        holder.textView.text = option.option_name

        // The listener is set on every bind so that a recycled row reports the option it now
        // shows.
        holder.itemView.setOnClickListener { onItemClick(option) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.optionText)
    }
}
